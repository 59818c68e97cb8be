// Stand-in for com.amazon.device.ads.StringUtils (Amazon's mobile ad SDK, not served by any registry; the app
// calls it only by shortened names, kept here as the callers use them).
// String helpers of the SDK.
package com.amazon.device.ads;

public final class StringUtils {
  private StringUtils() {
  }

  /** Whether the text is null or empty. */
  public static boolean b(String text) {
    return text == null || text.length() == 0;
  }
}
