/*
 * Static wrappers over android.util.Log that pass on the tag, message and optional throwable and
 * return Log's result.
 */
package com.weldetra.android.utils;

import android.util.Log;

public class DebugLog {

  public static int warn(String tag, String msg) {
    return Log.w(tag, msg);
  }

  public static int error(String tag, String msg) {
    return Log.e(tag, msg);
  }

  public static int errorWithCause(String tag, String msg, Throwable e) {
    return Log.e(tag, msg, e);
  }

  public static int wtf(String tag, String msg) {
    return Log.wtf(tag, msg);
  }

}
