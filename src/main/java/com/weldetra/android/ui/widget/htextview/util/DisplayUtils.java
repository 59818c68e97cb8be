package com.weldetra.android.ui.widget.htextview.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels, rounded to the nearest pixel.
 */
public class DisplayUtils {

  /**
   * Uses the system's display density, for callers that have no context.
   */
  public static int dpToPx(int dp) {
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }

  public static int dpToPx(Context context, float dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }

  public static int dp(Context context, float dp) {
    return dpToPx(context, dp);
  }
}
