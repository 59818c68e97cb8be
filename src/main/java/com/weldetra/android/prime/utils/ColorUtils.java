/*
 * Mixes two colors channel by channel: ratio weights color1 and 1 - ratio weights color2, so reds
 * 200 and 100 at 0.25 give 125.
 */
package com.weldetra.android.prime.utils;

import android.graphics.Color;

public class ColorUtils {

  public static int blendColors(final int color1, final int color2, final float ratio) {
    final float inverseRatio = 1f - ratio;
    final float r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio;
    final float g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio;
    final float b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio;
    // The casts truncate, and alpha is dropped, so the result is always opaque.
    return Color.rgb((int) r, (int) g, (int) b);
  }

}
