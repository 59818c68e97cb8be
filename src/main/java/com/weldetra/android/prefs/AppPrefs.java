/*
 * Reads and writes app-wide preference values through BasePrefs, and getInstance builds a new
 * wrapper on every call.
 */
package com.weldetra.android.prefs;

import android.content.Context;

import com.weldetra.android.utils.LocaleUtil;

public class AppPrefs extends BasePrefs {

  public static final String PREFS_NAME = "appPrefs";

  private AppPrefs(Context context) {
    super(context);
  }

  public static AppPrefs getInstance(Context key) {
    return new AppPrefs(key);
  }

  public final boolean isMetric() {
    // A value of -1 means the setting was never stored, so units follow the locale; otherwise 1
    // means metric and 0 imperial, as setMetric writes them.
    int metric = getInt("unitSystem", -1);
    if (metric >= 0) {
      return metric == 1;
    }
    return !LocaleUtil.isImperialLocale();
  }

  public final void setMetric(boolean useMetric) {
    putInt("unitSystem", useMetric ? 1 : 0);
  }

  public final long getLastSeeInsights() {
    // Long.MIN_VALUE is returned when the value was never stored.
    return getLong("lastSeeInsights", Long.MIN_VALUE);
  }

  public final void incrementInsightLikeCount() {
    int value = getInt("insightLikeCnt", 0);
    putInt("insightLikeCnt", value + 1);
  }

}
