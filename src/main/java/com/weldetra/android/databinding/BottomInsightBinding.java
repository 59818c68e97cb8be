/*
 * Carries only a ConstraintLayout root passed to the constructor and returned unchanged by
 * getRoot; there are no child views or inflation helpers.
 */
package com.weldetra.android.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BottomInsightBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public BottomInsightBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
