package com.weldetra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the nested binding of the included calculating circle under the root FrameLayout.
 */
public final class FragmentBubbleAnimationBinding implements ViewBinding {

  public final CalculatingCircleBinding calculatingCircle;

  public final FrameLayout rootLayout;

  public FragmentBubbleAnimationBinding(FrameLayout rootLayout,
                                        CalculatingCircleBinding calculatingCircle) {
    this.rootLayout = rootLayout;
    this.calculatingCircle = calculatingCircle;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
