/*
 * Reads a few values from the "userPrefs" file: a chart view count, cycle chart tutorial state and
 * a version code.
 */
package com.weldetra.android.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;

public class UserPrefsLegacy extends BasePrefs {
  public static final String PREFS_NAME = "userPrefs";

  /**
   * A shared object callers can synchronize on; nothing here locks it.
   */
  public final Object lock = new Object();
  public UserPrefsLegacy(Context context) {
    super(context, PREFS_NAME);
  }

  public final int getBbtChartViewCount() {
    return getInt2("bbt_chart_view_count", 0);
  }

  public final int getTutorialCycleChart() {
    return getInt2("tutorialCycleChart", 0);
  }

  public final int getVersionCode() {
    // Integer.MIN_VALUE is returned when no version code was ever stored.
    return getInt2("versionCode", Integer.MIN_VALUE);
  }
}
