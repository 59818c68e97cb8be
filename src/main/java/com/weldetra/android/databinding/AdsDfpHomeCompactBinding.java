package com.weldetra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as the home ad binding, plus a divider view; all three views are handed in by the
 * caller.
 */
public final class AdsDfpHomeCompactBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout adContainer;

  public final View divider;

  public AdsDfpHomeCompactBinding(FrameLayout rootView,
      FrameLayout adContainer, View divider) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.divider = divider;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
