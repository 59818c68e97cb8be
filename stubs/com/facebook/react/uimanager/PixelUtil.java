// Stand-in for React Native's com.facebook.react.uimanager.PixelUtil (no JS engine here).
package com.facebook.react.uimanager;

import android.content.res.Resources;

/** Converts between pixels and density-independent pixels. */
public class PixelUtil {
  public static float toDIPFromPixel(float value) {
    return value / Resources.getSystem().getDisplayMetrics().density;
  }
}
