package com.weldetra.android.prime.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to screen pixels with the display metrics of the context.
 */
public class PixelConverter {

  public static float dpToPx(Context context, float dp) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
  }

  /**
   * Whole pixels for sizes and layout params, rounded to the nearest pixel.
   */
  public static int dpToPx(Context context, int dp) {
    return Math.round(dpToPx(context, (float) dp));
  }
}
