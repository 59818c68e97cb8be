/*
 * Row view with a title, a description and a selector that stays a ViewStub until showSelector
 * inflates it. The constructor reads the optional title and description attributes, calls
 * inflateLayout and then bindText; subclasses override inflateLayout to use a different layout.
 * The selector methods do nothing until the selector is inflated.
 */
package com.weldetra.android.prima.journeypage;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetra.android.prima.R;

public class StatusItemView extends RelativeLayout {

  public TextView titleView;
  public TextView descView;
  public ViewStub selectorStub;

  public StatusItemView(Context context, AttributeSet attrs) {
    this(context, attrs, R.style.Prima_StatusCardItem);
  }

  /**
   * Null until showSelector inflates the stub; every selector method checks it first.
   */
  public View selectorView;

  public void hideSelector() {
    if (selectorView == null) {
      return;
    }
    selectorView.setVisibility(GONE);
  }

  public void inflateLayout() {
    inflate(getContext(), R.layout.prima_status_card_item, this);
    titleView = (TextView) findViewById(R.id.title);
    descView = (TextView) findViewById(R.id.desc);
    selectorStub = (ViewStub) findViewById(R.id.selector_view_stub);
  }

  /**
   * An empty or null text hides its view; otherwise the text is set and the view is made visible.
   */
  public final void bindText(String title, String desc) {
    if (TextUtils.isEmpty(title)) {
      titleView.setVisibility(GONE);
    } else {
      titleView.setText(title);
      titleView.setVisibility(VISIBLE);
    }

    if (TextUtils.isEmpty(desc)) {
      descView.setVisibility(GONE);
    } else {
      descView.setText(desc);
      descView.setVisibility(VISIBLE);
    }
  }

  /**
   * Inflating a ViewStub replaces it in the layout, so the stub is inflated once and later calls
   * keep the same view.
   */
  public void showSelector() {
    if (selectorView == null) {
      selectorView = selectorStub.inflate();
    }
  }

  /**
   * A disabled selector also fades the whole row to half opacity; for example, false gives alpha
   * 0.5.
   */
  public void setCanSelected(boolean canSelected) {
    if (selectorView == null) {
      return;
    }
    selectorView.setEnabled(canSelected);
    setAlpha(canSelected ? 1.0f : 0.5f);
  }

  public void setOnSelectorClickListener(OnClickListener listener) {
    if (selectorView == null) {
      return;
    }
    selectorView.setOnClickListener(listener);
  }

  /**
   * Only the selector's selected state changes; the row's own state is not passed to the
   * superclass.
   */
  @Override public void setSelected(boolean select) {
    if (selectorView == null) {
      return;
    }
    selectorView.setSelected(select);
  }

  public StatusItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    String title = "";
    String desc = "";
    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.Prima_StatusCardItem, 0, 0);
    try {
      // getString returns null when the attribute is absent, and bindText hides a null text, so
      // itemTitle and itemDesc are optional in XML.
      title = a.getString(R.styleable.Prima_StatusCardItem_itemTitle);
      desc = a.getString(R.styleable.Prima_StatusCardItem_itemDesc);
    } finally {
      a.recycle();
    }

    inflateLayout();
    bindText(title, desc);
  }
}
