package com.weldetra.android.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself a RecyclerView, handed in together with the customizeList view.
 */
public final class ActivityNtfCustomizeBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView customizeList;

  public ActivityNtfCustomizeBinding(RecyclerView rootView,
      RecyclerView customizeList) {
    this.rootView = rootView;
    this.customizeList = customizeList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
