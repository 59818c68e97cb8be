package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the week header; the root is kept as a plain View.
 */
public final class ViewWeekHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout weekLayout;

  /**
   * Values are stored as given.
   */
  public ViewWeekHeaderBinding(@NonNull View rootView, @NonNull LinearLayout weekLayout) {
    this.rootView = rootView;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
