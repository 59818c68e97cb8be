/*
 * Opens the "reminderPrefs" file and adds no keys beyond the inherited BasePrefs accessors.
 */
package com.weldetra.android.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;

public class ReminderPrefs extends BasePrefs {
  public static final String PREFS_NAME = "reminderPrefs";

  public ReminderPrefs(Context context) {
    super(context, PREFS_NAME);
  }
}
