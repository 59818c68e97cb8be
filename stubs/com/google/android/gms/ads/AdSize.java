// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (play-services-ads is not
// served): a plain width and height in dp; no ad is ever loaded with it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
  public static final int FULL_WIDTH = -1;
  public static final int AUTO_HEIGHT = -2;

  public static final AdSize BANNER = new AdSize(320, 50);
  public static final AdSize FULL_BANNER = new AdSize(468, 60);
  public static final AdSize LARGE_BANNER = new AdSize(320, 100);
  public static final AdSize LEADERBOARD = new AdSize(728, 90);
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
  public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /** The width in pixels on this screen; FULL_WIDTH is the screen's width. */
  public int getWidthInPixels(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    if (width == FULL_WIDTH) {
      return metrics.widthPixels;
    }
    return Math.round(width * metrics.density);
  }

  /**
   * The height in pixels on this screen; AUTO_HEIGHT is 32dp on screens up to 400dp high, 50dp up
   * to 720dp and 90dp above.
   */
  public int getHeightInPixels(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int heightDp = height;
    if (height == AUTO_HEIGHT) {
      float screenHeightDp = metrics.heightPixels / metrics.density;
      heightDp = screenHeightDp <= 400 ? 32 : screenHeightDp <= 720 ? 50 : 90;
    }
    return Math.round(heightDp * metrics.density);
  }

  @Override public String toString() {
    return width + "x" + height;
  }
}
