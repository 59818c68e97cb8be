/*
 * Preferences store for forum settings, opened through BasePrefs under the name "ForumPrefs".
 */
package com.weldetra.android.prime.community.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;

public class ForumPrefs extends BasePrefs {
  public static final String PREFS_NAME = "ForumPrefs";

  public ForumPrefs(Context context) {
    super(context, PREFS_NAME);
  }
}
