package com.weldetra.android.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself a RecyclerView, handed in together with the subList view.
 */
public final class ActivityNtfCustomizeSubBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView subList;

  public ActivityNtfCustomizeSubBinding(RecyclerView rootView,
      RecyclerView subList) {
    this.rootView = rootView;
    this.subList = subList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
