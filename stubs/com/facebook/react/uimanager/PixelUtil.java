// Stand-in for React Native's com.facebook.react.uimanager.PixelUtil (no JS engine here).
package com.facebook.react.uimanager;

import android.content.res.Resources;

/** Converts between pixels and density-independent pixels. */
public class PixelUtil {
  public static float toDIPFromPixel(float value) {
    return value / Resources.getSystem().getDisplayMetrics().density;
  }

  /** For a whole number of pixels, as Kotlin callers pass an Int (which it does not widen to float). */
  public static float toDIPFromPixel(int value) {
    return toDIPFromPixel((float) value);
  }
}
