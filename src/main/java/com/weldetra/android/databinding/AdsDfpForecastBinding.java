package com.weldetra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the FrameLayout root and the FrameLayout ad container, both handed in by the caller.
 */
public final class AdsDfpForecastBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout adContainer;

  public AdsDfpForecastBinding(FrameLayout rootView, FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
