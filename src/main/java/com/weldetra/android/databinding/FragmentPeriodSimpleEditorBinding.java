package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a simple period editor layout whose content is a single list inside a LinearLayout
 * root.
 */
public final class FragmentPeriodSimpleEditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Stores the two views as given; no check ties the list to the root.
   */
  public FragmentPeriodSimpleEditorBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recyclerList) {
    this.rootLayout = rootLayout;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
