package com.weldetra.android.utils;

import android.util.Log;

/**
 * Debug log lines under a tag; errors go out at error level.
 */
public class GlowDebugLog {

  public static void log(String tag, String message) {
    Log.d(tag, String.valueOf(message));
  }

  public static void logError(String tag, String message) {
    Log.e(tag, String.valueOf(message));
  }

  public static void error(String tag, String message) {
    logError(tag, message);
  }

  public static void error(String tag, String message, Throwable t) {
    Log.e(tag, String.valueOf(message), t);
  }
}
