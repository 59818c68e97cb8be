/*
 * Status row that adds an icon, which is shown along with the selector and hidden along with it.
 */
package com.weldetra.android.prima.journeypage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.prima.R;

public class StatusItemWithIcon extends StatusItemView {

  public ImageView iconView;

  public StatusItemWithIcon(Context context, AttributeSet attrs) {
    // The super constructor calls the overridden inflateLayout, so iconView is already set when
    // the icon attribute is applied below.
    super(context, attrs, R.style.Prima_StatusCardItem);

    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.Prima_StatusCardItem, 0, 0);
    try {
      int icon = a.getResourceId(R.styleable.Prima_StatusCardItem_itemIcon, -1);
      iconView.setImageResource(icon);
    } finally {
      a.recycle();
    }
  }

  /**
   * Hides the icon even when the selector was never inflated.
   */
  @Override
  public final void hideSelector() {
    super.hideSelector();
    iconView.setVisibility(GONE);
  }

  /**
   * Uses the icon layout and also finds the icon view; it runs from the base constructor before
   * this class's constructor body.
   */
  @Override public final void inflateLayout() {
    inflate(getContext(), R.layout.prima_status_card_item_with_icon, this);
    titleView = (TextView) findViewById(R.id.title);
    descView = (TextView) findViewById(R.id.desc);
    selectorStub = (ViewStub) findViewById(R.id.selector_view_stub);
    iconView = (ImageView) findViewById(R.id.icon);
  }

  @Override public final void showSelector() {
    super.showSelector();
    iconView.setVisibility(VISIBLE);
  }
}
