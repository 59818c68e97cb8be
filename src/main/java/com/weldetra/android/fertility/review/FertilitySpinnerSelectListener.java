package com.weldetra.android.fertility.review;

import android.os.Bundle;
import android.view.View;

import rx.functions.Action0;

/**
 * Runs when the clinic's doctors and centers have loaded or failed to: hides the loading view and,
 * on a first start (no saved state), shows the first step, with whatever lists arrived.
 */
public class FertilitySpinnerSelectListener implements Action0 {
  public final ReviewsActivity activity;
  public final Bundle savedInstanceState;

  public FertilitySpinnerSelectListener(ReviewsActivity activity, Bundle savedInstanceState) {
    this.activity = activity;
    this.savedInstanceState = savedInstanceState;
  }

  @Override public void call() {
    activity.loadingView.setVisibility(View.GONE);
    if (savedInstanceState == null) {
      activity.showStep(ReviewsActivity.defaultIndex);
    }
  }
}
