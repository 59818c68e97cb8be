/*
 * FertilityTestPrefs stored in a separate onboarding file, with triggerPush overridden to do
 * nothing.
 */
package com.weldetra.android.prefs;

import android.content.Context;

public class OnboardingFertilityTestPrefs extends FertilityTestPrefs {
  public static final String PREFS_NAME = "onboardingFertilityTestPrefs";

  public OnboardingFertilityTestPrefs(Context context) {
    super(context, PREFS_NAME);
  }

  public static OnboardingFertilityTestPrefs getInstance(Context context) {
    // Creates a new instance on each call, bound to the application context.
    return new OnboardingFertilityTestPrefs(context.getApplicationContext());
  }

  @Override
  public final void triggerPush() {
    // no op
  }
}
