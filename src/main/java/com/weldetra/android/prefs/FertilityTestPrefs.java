/*
 * Stores fertility test settings; changing the clinic adds "fertility_clinic" to a set of modified
 * setting keys under a lock, schedules a push job and saves the new id, and removeModTimestamp
 * clears that set.
 */
package com.weldetra.android.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.job.PushJob;

public class FertilityTestPrefs extends BasePrefs {
  public static final String PREFS_NAME = "FertilityTestPrefs";

  public static String[] settingKeys = { "fertility_clinic", "doctor_name", "nurse_name" };

  public final Object lock = new Object();

  public FertilityTestPrefs(Context context, String name) {
    super(context, "onboardingFertilityTestPrefs");
  }

  public FertilityTestPrefs(Context context) {
    super(context, PREFS_NAME);
  }

  public final void updateClinicSetting(int clinicId) {
    // The shared lock keeps this set update from interleaving with removeModTimestamp's removal of
    // the same key.
    synchronized (lock) {
      addToStringSet("modified_settings_attrs", "fertility_clinic");
    }
    triggerPush();
    putInt("fertility_clinic", clinicId);
  }

  /** Clears the modified settings set once the server has taken them. */
  public final void removeModTimestamp() {
    synchronized (lock) {
      remove("modified_settings_attrs");
    }
  }

  public void triggerPush() {
    PushJob.schedule();
  }
}
