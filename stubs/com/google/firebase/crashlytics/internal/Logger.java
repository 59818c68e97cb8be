// Stand-in for firebase-crashlytics' com.google.firebase.crashlytics.internal.Logger (firebase-crashlytics is not
// served; the app calls it by shortened names): Crashlytics' log, written to android.util.Log.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
  /** The shared logger (shortened name, as the app reads it). */
  public static final Logger a = new Logger();

  private static final String TAG = "FirebaseCrashlytics";

  /** Whether messages of the level are logged. */
  public boolean a(int level) {
    return Log.isLoggable(TAG, level);
  }

  /** Logs an error with its cause. */
  public void c(String message, Throwable throwable) {
    Log.e(TAG, message, throwable);
  }
}
