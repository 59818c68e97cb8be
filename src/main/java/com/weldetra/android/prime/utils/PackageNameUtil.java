/*
 * Classifies a package name by case-sensitive substring match: SMS checks look for sms, mms or two
 * messaging app ids, and mail checks look for mail or three mail app ids. A null name throws
 * NullPointerException.
 */
package com.weldetra.android.prime.utils;

public class PackageNameUtil {
  public static boolean isSmsPackage(String packageName) {
    return packageName.contains("sms")
        || packageName.contains("mms")
        || packageName.contains("com.google.android.apps.messaging")
        || packageName.contains("com.google.android.talk");
  }

  public static boolean isMailPackage(String packageName) {
    return packageName.contains("mail")
        ||  packageName.contains("com.google.android.apps.inbox")
        || packageName.contains("com.microsoft.office.outlook")
        || packageName.contains("com.google.android.gm");
  }
}
