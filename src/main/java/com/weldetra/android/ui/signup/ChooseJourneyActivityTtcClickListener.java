/*
 * Sends the TTC choice to the activity as journey 0, then logs its click event.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

/**
 * Click handler for the TTC option, which passes journey 0.
 */
class ChooseJourneyActivityTtcClickListener extends DebouncingOnClickListener {
  public final ChooseJourneyActivity activity;

  public ChooseJourneyActivityTtcClickListener(ChooseJourneyActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void doClick(View view) {
    activity.chooseJourney(0);
    // Logging comes second, so the event is sent only when chooseJourney returns normally.
    Blaster.logEvent("button_click_choose_TTC", null);
  }
}
