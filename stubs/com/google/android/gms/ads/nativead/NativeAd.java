// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads, not served here):
// only the members the app calls. Plain: no ad is ever loaded, so no instance is made by the SDK.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import java.util.List;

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

  public abstract Image getIcon();

  public abstract List<Image> getImages();

  public abstract ResponseInfo getResponseInfo();

  public abstract void destroy();

  /** One image asset of the ad. */
  public abstract static class Image {
    public abstract Drawable getDrawable();

    public abstract Uri getUri();

    public abstract double getScale();
  }

  /** Told when a native ad has loaded. */
  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
