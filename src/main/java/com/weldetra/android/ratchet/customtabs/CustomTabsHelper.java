package com.weldetra.android.ratchet.customtabs;

/*
 * Caches the package name of the browser used for Custom Tabs.
 */
public class CustomTabsHelper {
  /**
   * Shared across the process. Null means no browser has been found yet.
   */
  public static String preferredPackageName;
}
