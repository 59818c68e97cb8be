package com.weldetra.android.prefs;

import com.weldetra.android.auto.pref.BasePrefs;

/**
 * Built with no context or name, so it only carries the name constant.
 */
public class NudgePrefs extends BasePrefs {
  public static final String PREFS_NAME = "NudgePrefs";

  protected NudgePrefs() {
    super(null, null);
  }
}
