/*
 * Runs one of two deferred actions, chosen by the mode given at construction, so the same Runnable
 * can be posted for different targets.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;
import android.view.View;

import com.weldetra.android.data.OnboardingData;

public final class DeferredActionRunnable implements Runnable {
  public final int mode;
  public final Object target;

  public DeferredActionRunnable(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override public final void run() {
    switch (this.mode) {
      // Mode 0 expects a PeriodImportingVH and starts the journey chooser with reminder set; any
      // other mode casts the target to a View and asks it for touch focus.
      case 0: {
        ImportEvePeriodActivity.PeriodImportingVH vh = (ImportEvePeriodActivity.PeriodImportingVH) this.target;

        OnboardingData onboardingData = new OnboardingData();
        onboardingData.reminder = true;
        Context context = vh.activity;
        context.startActivity(ChooseJourneyActivity.createIntent(context, onboardingData));
        break;
      }

      default: {
        ((View) this.target).requestFocusFromTouch();
      }
    }
  }
}
