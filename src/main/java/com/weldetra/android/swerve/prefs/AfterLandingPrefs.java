/*
 * Binds BasePrefs to the name "AfterLanding" and adds no members of its own.
 */
package com.weldetra.android.swerve.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;

public class AfterLandingPrefs extends BasePrefs {
  public AfterLandingPrefs(Context context) {
    super(context, "AfterLanding");
  }
}
