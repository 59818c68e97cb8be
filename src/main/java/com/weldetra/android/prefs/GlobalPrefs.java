/*
 * Wraps the "GlobalPrefs" preferences; getInstance and from each return a new wrapper per call
 * rather than a shared one, and isAgeLimited defaults to false.
 */
package com.weldetra.android.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;

public class GlobalPrefs extends BasePrefs {
  public static final String PREFS_NAME = "GlobalPrefs";

  public GlobalPrefs(Context context) {
    super(context, GlobalPrefs.PREFS_NAME);
  }

  public static GlobalPrefs getInstance(Context context) {
    return new GlobalPrefs(context);
  }

  public static GlobalPrefs from(Context context) {
    return getInstance(context);
  }

  public final boolean isAgeLimited() {
    return getBoolean2("age_limited", false);
  }
}
