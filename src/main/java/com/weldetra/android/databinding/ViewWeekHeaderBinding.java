package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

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

  /**
   * The layout is a merge, so rootView is the view it was inflated into.
   */
  @NonNull
  public static ViewWeekHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.week_layout;
    LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
    if (weekLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewWeekHeaderBinding(rootView, weekLayout);
  }
}
