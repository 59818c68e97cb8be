/*
 * Preference store named "AfterLanding"; all reading and writing comes from BasePrefs.
 */
package com.weldetra.android.freeway.premium.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;

public class AfterLandingPrefs extends BasePrefs {

  public AfterLandingPrefs(Context context) {
    super(context, "AfterLanding");
  }
}
