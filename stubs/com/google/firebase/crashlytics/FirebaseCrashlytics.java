// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not served by the
// registry here): reports nothing; logs, keys and non-fatal exceptions are written to the local log only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
  private static final String TAG = "FirebaseCrashlytics";
  private static FirebaseCrashlytics instance;

  private FirebaseCrashlytics() {
  }

  public static synchronized FirebaseCrashlytics getInstance() {
    if (instance == null) {
      instance = new FirebaseCrashlytics();
    }
    return instance;
  }

  public void log(String message) {
    Log.d(TAG, message);
  }

  public void recordException(Throwable throwable) {
    Log.w(TAG, "non-fatal", throwable);
  }

  public void setCustomKey(String key, String value) {
    Log.d(TAG, key + " = " + value);
  }
}
