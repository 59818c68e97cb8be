/*
 * Reads an OverScroller's current velocity, returning the scroller's own value on Ice Cream
 * Sandwich and later and zero on older platforms.
 */
package com.weldetra.android.ui.gg;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.OverScroller;

/**
 * A compat class which delegates calls to OverScroller.
 */
public class OverScrollerCompat {

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public static float getCurrentVelocity(OverScroller scroller) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      return scroller.getCurrVelocity();
    }
    // Older platforms report zero, as if the scroller were at rest.
    return 0;
  }
}
