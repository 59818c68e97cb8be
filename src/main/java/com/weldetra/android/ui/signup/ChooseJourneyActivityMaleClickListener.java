/*
 * Records the male choice as journey -1 on the activity, then logs a click event for it.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

/**
 * Click handler for the male option.
 */
class ChooseJourneyActivityMaleClickListener extends DebouncingOnClickListener {
  public final ChooseJourneyActivity activity;

  public ChooseJourneyActivityMaleClickListener(ChooseJourneyActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void doClick(View view) {
    // -1 stands apart from the 0 and 3 that the TTC and non-TTC listeners pass.
    activity.chooseJourney(-1);
    Blaster.logEvent("button_click_choose_male", null);
  }
}
