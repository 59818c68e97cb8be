/*
 * Logs the target's simple class name, hash code and message at info level, swallowing any
 * Exception raised, for example by a null target.
 */
package com.weldetra.android.trion.base;

import timber.log.Timber;

public class BreadcrumbLogging
{
  public static void log(Object target, String message)
  {
    try
    {
      Timber.i(target.getClass().getSimpleName() + " " + target.hashCode() + " " + message, new Object[0]);
      return;
    }
    catch (Exception e)
    {
      return;
    }
  }
}
