/*
 * Records the non-TTC choice on the activity and then logs a click event under its own name.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

/**
 * Click handler for the non-TTC option, which passes journey 3.
 */
class ChooseJourneyActivityNonTtcClickListener extends DebouncingOnClickListener {
  public final ChooseJourneyActivity activity;

  public ChooseJourneyActivityNonTtcClickListener(ChooseJourneyActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void doClick(View view) {
    activity.chooseJourney(3);
    // The event is logged only after chooseJourney returns, so a throw there leaves it unlogged.
    Blaster.logEvent("button_click_choose_no_TTC", null);
  }
}
