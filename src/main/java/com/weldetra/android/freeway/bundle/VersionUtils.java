package com.weldetra.android.freeway.bundle;

import com.google.common.base.Preconditions;

/**
 * Version strings are dot-separated non-negative integers; missing trailing parts count as zero,
 * so "1.2" equals "1.2.0".
 */
public class VersionUtils {

  /**
   * Compare two version numbers
   *
   * @param version1: A simple semantic versioning: "1.0.0", "1.2.3.4"
   * @param version2: A simple semantic versioning: "0.0.1", "1.2.3.4"
   * @return  0: version1 equals version2;
   *         -1: version1 less than version2;
   *          1: version1 greater than version2
   */
  public static int compareVersions(String version1, String version2) {
    checkVersionFormat(version1);
    checkVersionFormat(version2);

    String[] vals1 = version1.split("\\.");
    String[] vals2 = version2.split("\\.");
    int len = Math.max(vals1.length, vals2.length);
    for (int i = 0; i < len; i++) {
      // Parts are compared numerically, so "1.10" is greater than "1.9"; a part beyond int range
      // makes parseInt throw.
      Integer v1 = i < vals1.length ? Integer.parseInt(vals1[i]) : 0;
      Integer v2 = i < vals2.length ? Integer.parseInt(vals2[i]) : 0;
      int compare = v1.compareTo(v2);
      if (compare != 0) {
        return compare;
      }
    }
    return 0;
  }

  /**
   * Rejects empty parts, signs and letters; "1..2" and "1.0-beta" both fail.
   */
  public static void checkVersionFormat(String version) {
    Preconditions.checkArgument(version.matches("[0-9]+(\\.[0-9]+)*"),
        version + " is not a valid version string");
  }
}
