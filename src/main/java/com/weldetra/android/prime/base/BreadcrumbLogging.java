package com.weldetra.android.prime.base;

import timber.log.Timber;

/**
 * Logs an object's class name and hash code together with a message.
 */
public class BreadcrumbLogging {

  static String tag = "";

  /**
   * A null object throws inside the try, so the exception is swallowed and nothing is logged.
   */
  public static void log(Object object, String message) {
    try {
      Timber.i(object.getClass().getSimpleName()
          + " "
          + object.hashCode()
          + " "
          + message);
    } catch (Exception ex) {
      // logging failures are ignored
    }
  }
}
