/*
 * Handles the import yes button. It shows the progress panel, creating its holder on the first
 * click, and reads the number of periods from the intent. It stops any earlier count, then
 * animates from 0 to that number over 200 ms per period, with the holder listening for updates and
 * the end. Finally it sets the reminder flag on the shared onboarding data.
 */
package com.weldetra.android.ui.signup;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.internal.DebouncingOnClickListener;

class ImportEvePeriodActivityYesClickListener extends DebouncingOnClickListener {
  public final ImportEvePeriodActivity activity;

  public ImportEvePeriodActivityYesClickListener(ImportEvePeriodActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void doClick(View view) {
    if (activity.periodVh == null) {
      activity.periodVh = activity.new PeriodImportingVH(activity.stub);
    }
    ImportEvePeriodActivity.PeriodImportingVH periodVh = activity.periodVh;
    periodVh.container.setVisibility(View.VISIBLE);

    int numOfPeriods =
        activity.getIntent().getIntExtra("com.weldetra.android.extra.num_of_periods", 0);
    // finish only asks the activity to close, and the method goes on: with 0 periods it sets a max
    // of 0 and a 0 ms animation.
    if (numOfPeriods <= 0) {
      activity.finish();
    }
    // Listeners are removed before cancel, so cancelling the old run does not trigger the holder's
    // end callback and its delayed action.
    if (periodVh.animator != null) {
      periodVh.animator.removeAllUpdateListeners();
      periodVh.animator.removeAllListeners();
      periodVh.animator.cancel();
    }
    periodVh.progressBar.setMax(numOfPeriods);
    // For example, 5 periods give values 0 to 5 over 1000 ms.
    periodVh.animator = ValueAnimator.ofInt(0, numOfPeriods).setDuration(numOfPeriods * 200);
    periodVh.animator.setInterpolator(new AccelerateDecelerateInterpolator());
    periodVh.animator.addUpdateListener(periodVh);
    periodVh.animator.addListener(periodVh);
    periodVh.animator.start();
    activity.onboardingData.reminder = true;
  }
}
