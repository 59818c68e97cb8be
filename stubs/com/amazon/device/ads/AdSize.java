// Stand-in for com.amazon.device.ads.AdSize (Amazon's mobile ad SDK, not served by any registry; the app
// calls it only by shortened names, kept here as the callers use them).
// The banner sizes the SDK serves, in dp.
package com.amazon.device.ads;

public class AdSize {
  /** 320x50. */
  public static final AdSize j = new AdSize(320, 50);
  /** 300x250. */
  public static final AdSize k = new AdSize(300, 250);
  /** 600x90. */
  public static final AdSize l = new AdSize(600, 90);
  /** 728x90. */
  public static final AdSize m = new AdSize(728, 90);
  /** 1024x50. */
  public static final AdSize n = new AdSize(1024, 50);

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
}
