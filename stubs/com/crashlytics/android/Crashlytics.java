// Stand-in for com.crashlytics.android.Crashlytics (the Fabric Crashlytics kit, not served by the registry
// here): reports nothing; keys are written to the local log only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
  private static final String TAG = "Crashlytics";

  public static void setString(String key, String value) {
    Log.d(TAG, key + " = " + value);
  }
}
