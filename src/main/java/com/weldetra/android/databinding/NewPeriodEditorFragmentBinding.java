package com.weldetra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the period editor: a title and a list under a ConstraintLayout root.
 */
public final class NewPeriodEditorFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Stores the views as given.
   */
  public NewPeriodEditorFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerList) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
