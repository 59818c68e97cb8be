/*
 * Keeps one flag per day in "NudgePrefs", recording whether the partner was nudged on that date.
 */
package com.weldetra.android.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;

public class NudgePrefs extends BasePrefs {
  public static final String PREFS_NAME = "NudgePrefs";

  protected NudgePrefs() {
    super(null, null);
  }

  public NudgePrefs(Context context) {
    super(context, PREFS_NAME);
  }

  /** Whether the partner was nudged on the day (a SimpleDate string). */
  public final boolean isNudged(String date) {
    // The key is "nudged_" plus the date string; it reads false until set.
    return getBoolean2("nudged_" + date, false);
  }

  public final void setNudged(String date, boolean nudged) {
    putBoolean("nudged_" + date, nudged);
  }
}
