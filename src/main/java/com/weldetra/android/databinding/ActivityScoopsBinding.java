package com.weldetra.android.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself a RecyclerView, handed in together with scoopsList.
 */
public final class ActivityScoopsBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView scoopsList;

  public ActivityScoopsBinding(RecyclerView rootView, RecyclerView scoopsList) {
    this.rootView = rootView;
    this.scoopsList = scoopsList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
