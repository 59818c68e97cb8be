package com.weldetra.android.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical LinearLayout that shows every item of a ListAdapter as a child, for short lists that
 * sit inside a scroll view. The children are rebuilt whenever the adapter's data changes.
 */
public class LinearItemsView extends LinearLayout {
  private ListAdapter adapter;

  private final DataSetObserver observer = new DataSetObserver() {
    @Override public void onChanged() {
      populate();
    }

    @Override public void onInvalidated() {
      populate();
    }
  };

  public LinearItemsView(Context context) {
    this(context, null);
  }

  public LinearItemsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public ListAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(ListAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(observer);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.registerDataSetObserver(observer);
    }
    populate();
  }

  private void populate() {
    removeAllViews();
    if (adapter == null) {
      return;
    }
    for (int i = 0; i < adapter.getCount(); i++) {
      View child = adapter.getView(i, null, this);
      addView(child);
    }
  }
}
