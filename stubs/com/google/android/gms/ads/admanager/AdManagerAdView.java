// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdView (play-services-ads, not served
// here): a banner view that keeps its unit id, size and listeners; it never loads an ad.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.ResponseInfo;

public class AdManagerAdView extends FrameLayout {

  private String adUnitId;
  private AdSize[] adSizes = new AdSize[0];
  private AdListener adListener;
  private AppEventListener appEventListener;
  private boolean manualImpressionsEnabled;

  public AdManagerAdView(Context context) {
    super(context);
  }

  public AdManagerAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdSize getAdSize() {
    return adSizes.length > 0 ? adSizes[0] : null;
  }

  public AdSize[] getAdSizes() {
    return adSizes;
  }

  public void setAdSizes(AdSize... adSizes) {
    this.adSizes = adSizes;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }

  public AppEventListener getAppEventListener() {
    return appEventListener;
  }

  public void setAppEventListener(AppEventListener appEventListener) {
    this.appEventListener = appEventListener;
  }

  public void setManualImpressionsEnabled(boolean enabled) {
    manualImpressionsEnabled = enabled;
  }

  public void recordManualImpression() {
    if (manualImpressionsEnabled && adListener != null) {
      adListener.onAdImpression();
    }
  }

  /** No ad is ever served, so there is no response. */
  public ResponseInfo getResponseInfo() {
    return null;
  }

  /**
   * An empty body in this stub, so no request is sent and no AdListener callback follows, whereas
   * the real view requests an ad and reports the load or failure to its listener.
   */
  public void loadAd(AdManagerAdRequest request) {}

  public void destroy() {
    removeAllViews();
    adListener = null;
    appEventListener = null;
  }
}
