// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

/** Playback position and length of the ad playing, in seconds. */
public final class AdProgressInfo {
  private final double currentTime;
  private final double duration;

  public AdProgressInfo(double currentTime, double duration) {
    this.currentTime = currentTime;
    this.duration = duration;
  }

  public double getCurrentTime() {
    return currentTime;
  }

  public double getDuration() {
    return duration;
  }
}
