/*
 * Wraps a FrameLayout root together with the nested binding of its calculating circle. bind finds
 * the child with ID R.id.calculatingCircle and passes it to CalculatingCircleBinding.bind. It does
 * no missing-view check of its own.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.R;

public final class FragmentBubbleAnimationBinding implements ViewBinding {

  public final CalculatingCircleBinding calculatingCircle;

  public final FrameLayout rootLayout;

  public FragmentBubbleAnimationBinding(FrameLayout rootLayout,
                                        CalculatingCircleBinding calculatingCircle) {
    this.rootLayout = rootLayout;
    this.calculatingCircle = calculatingCircle;
  }

  public static FragmentBubbleAnimationBinding bind(View rootView) {
    return new FragmentBubbleAnimationBinding((FrameLayout) rootView,
        CalculatingCircleBinding.bind(rootView.findViewById(R.id.calculatingCircle)));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
