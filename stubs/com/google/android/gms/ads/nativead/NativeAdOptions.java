// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (play-services-ads, not served).
package com.google.android.gms.ads.nativead;

/**
 * Options here hold no settings.
 */
public final class NativeAdOptions {
  private NativeAdOptions() {}

  public static final class Builder {
    public NativeAdOptions build() {
      return new NativeAdOptions();
    }
  }
}
