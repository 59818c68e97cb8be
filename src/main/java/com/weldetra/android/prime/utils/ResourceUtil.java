/*
 * Converts dp to whole pixels using one context's display metrics, and shortens counts for labels:
 * formatCount picks the scale and format truncates and trims the number.
 */
package com.weldetra.android.prime.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.Locale;

public class ResourceUtil {

  private final DisplayMetrics displayMetrics;

  public ResourceUtil(Context context) {
    displayMetrics = context.getResources().getDisplayMetrics();
  }

  /**
   * Converts density-independent pixels to whole pixels on this screen.
   */
  public int dpToPx(float dp) {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
  }

  public int toPixels(float dp) {
    return dpToPx(dp);
  }

  /**
   * Shortens a count for display: 999 stays "999", 1200 becomes "1.2K", 3400000 becomes "3.4M".
   */
  public static String formatCount(long count) {
    // Negative counts also take this branch and print unchanged.
    if (count < 1000) {
      return String.valueOf(count);
    }
    if (count < 1000000) {
      return format(count / 1000d, "K");
    }
    return format(count / 1000000d, "M");
  }

  private static String format(double value, String suffix) {
    // The value is floored to one decimal rather than rounded, so 1999 gives 19.99, floored to 19,
    // which prints "1.9K", not "2.0K".
    String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
    // A trailing ".0" is dropped, so 2000 prints "2K".
    if (text.endsWith(".0")) {
      text = text.substring(0, text.length() - 2);
    }
    return text + suffix;
  }
}
