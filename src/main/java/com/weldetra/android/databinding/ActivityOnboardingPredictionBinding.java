/*
 * Inflates R.layout.activity_onboarding_prediction with no parent. It gathers the ConstraintLayout
 * root, a nested HomeBigCircleBinding built from the homeBigCycle view, and the prediction status
 * TextView.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.R;

public final class ActivityOnboardingPredictionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final HomeBigCircleBinding homeBigCycle;

  public final TextView predictionStatusText;

  public ActivityOnboardingPredictionBinding(ConstraintLayout rootView,
      HomeBigCircleBinding homeBigCycle, TextView predictionStatusText) {
    this.rootView = rootView;
    this.homeBigCycle = homeBigCycle;
    this.predictionStatusText = predictionStatusText;
  }

  public static ActivityOnboardingPredictionBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_onboarding_prediction, null, false);
    // Unlike the bind methods in this package, neither lookup is checked for null, so a missing
    // predictionStatusText is stored as null. findViewById also matches the root itself, not only
    // its descendants.
    return new ActivityOnboardingPredictionBinding((ConstraintLayout) root,
        HomeBigCircleBinding.bind(root.findViewById(R.id.homeBigCycle)),
        root.findViewById(R.id.predictionStatusText));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
