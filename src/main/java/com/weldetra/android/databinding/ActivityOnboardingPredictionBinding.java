package com.weldetra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs the root ConstraintLayout with a nested HomeBigCircleBinding and the prediction text view,
 * all handed in by the caller.
 */
public final class ActivityOnboardingPredictionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final HomeBigCircleBinding bigCircle;

  public final TextView predictionText;

  public ActivityOnboardingPredictionBinding(ConstraintLayout rootView,
      HomeBigCircleBinding bigCircle, TextView predictionText) {
    this.rootView = rootView;
    this.bigCircle = bigCircle;
    this.predictionText = predictionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
