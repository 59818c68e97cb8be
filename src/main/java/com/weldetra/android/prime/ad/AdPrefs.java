/*
 * Preference store backed by BasePrefs under the PREFS_NAME name; when set, its gson field is what
 * sponsor-ad views parse responses with.
 */
package com.weldetra.android.prime.ad;

import android.content.Context;

import com.google.gson.Gson;

import com.weldetra.android.auto.pref.BasePrefs;

public class AdPrefs extends BasePrefs {

  public static final String PREFS_NAME = "ForumPrefs";

  /**
   * Set by AdPrefs_MembersInjector.
   */
  public Gson gson;

  public AdPrefs(Context context) {
    super(context, PREFS_NAME);
  }
}
