// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads, not served here):
// only the members the app calls. Plain: no ad is ever loaded, so no instance is made by the SDK.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

/** A loaded native ad: its assets as texts and media. */
public abstract class NativeAd {

  public abstract String getHeadline();

  public abstract String getBody();

  public abstract String getCallToAction();

  public abstract String getPrice();

  public abstract String getStore();

  public abstract Double getStarRating();

  public abstract String getAdvertiser();

  public abstract MediaContent getMediaContent();

  public abstract void destroy();

  /** Told when a native ad has loaded. */
  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
