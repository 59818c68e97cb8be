/*
 * A CardView that inflates a container holding a title view, then lets callers swap the content
 * below that title. The constructor reads two styled attributes, a content layout id and a title
 * string, and applies them. Both setContentLayout variants remove every child of the container
 * except the first, then add the new content.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldetra.android.R;

public class CardViewWithTitle extends CardView {
  private final ViewGroup contentContainer;
  private final TextView titleView;

  public CardViewWithTitle(final Context context, AttributeSet attrs) {
    super(context, attrs);
    // The container is inflated without a parent and then added, so title_view is found through
    // this card's own hierarchy.
    contentContainer = (ViewGroup)View.inflate(context, 2130968630, null);
    addView(contentContainer);
    titleView = (TextView)findViewById(R.id.title_view);

    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.CardViewWithTitle, 0, 0);
    try {
      // Index 0 of the styleable is the content layout; 0 means none was set, so no layout is
      // inflated.
      int contentLayout = a.getResourceId(0, 0);
      if (contentLayout != 0) {
        setContentLayout(contentLayout);
      }
      setTitle(a.getString(1));
    } finally {
      // The TypedArray must be recycled even if reading throws, hence the finally.
      a.recycle();
    }
  }

  public void setTitle(int id) {
    titleView.setText(id);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public void setContentLayout(int id) {
    // Removing from the end keeps the indexes valid; with 3 children it removes indexes 2 and 1
    // and keeps index 0.
    for (int i = contentContainer.getChildCount() - 1; i > 0; i--) {
      contentContainer.removeViewAt(i);  // keep the first child
    }
    View.inflate(getContext(), id, contentContainer);
  }

  public void setContentLayout(View content) {
    for (int i = contentContainer.getChildCount() - 1; i > 0; i--) {
      contentContainer.removeViewAt(i);  // keep the first child
    }
    contentContainer.addView(content);
  }
}
