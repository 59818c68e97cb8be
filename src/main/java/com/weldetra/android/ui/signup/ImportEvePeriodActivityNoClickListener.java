/*
 * Handles the import no button. It clears the reminder flag on the activity's onboarding data and
 * opens ChooseJourneyActivity with that data, leaving this activity open. A false reminder keeps
 * the male option visible on that screen.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.data.OnboardingData;

class ImportEvePeriodActivityNoClickListener extends DebouncingOnClickListener {
  public final ImportEvePeriodActivity activity;

  public ImportEvePeriodActivityNoClickListener(ImportEvePeriodActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void doClick(View view) {
    OnboardingData onboardingData = activity.onboardingData;
    onboardingData.reminder = false;
    activity.startActivity(ChooseJourneyActivity.createIntent(activity, onboardingData));
  }
}
