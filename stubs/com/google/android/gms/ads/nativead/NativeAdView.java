// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (play-services-ads, not served here):
// a FrameLayout that keeps the asset views registered with it and the ad bound to it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In this stub the ad and asset views are only stored, and setNativeAd registers nothing for
 * clicks or impressions, unlike the real view, which tracks them once an ad is set.
 */
public class NativeAdView extends FrameLayout {

  private NativeAd nativeAd;
  private View headlineView;
  private View bodyView;
  private View callToActionView;
  private View iconView;
  private View advertiserView;
  private MediaView mediaView;
  private View imageView;
  private View priceView;
  private View starRatingView;
  private View storeView;
  private View clickConfirmingView;
  private AdChoicesView adChoicesView;

  public NativeAdView(Context context) {
    super(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setNativeAd(NativeAd nativeAd) {
    this.nativeAd = nativeAd;
  }

  public View getHeadlineView() {
    return headlineView;
  }

  public void setHeadlineView(View view) {
    headlineView = view;
  }

  public View getBodyView() {
    return bodyView;
  }

  public void setBodyView(View view) {
    bodyView = view;
  }

  public View getCallToActionView() {
    return callToActionView;
  }

  public void setCallToActionView(View view) {
    callToActionView = view;
  }

  public View getIconView() {
    return iconView;
  }

  public void setIconView(View view) {
    iconView = view;
  }

  public View getAdvertiserView() {
    return advertiserView;
  }

  public void setAdvertiserView(View view) {
    advertiserView = view;
  }

  public MediaView getMediaView() {
    return mediaView;
  }

  public void setMediaView(MediaView view) {
    mediaView = view;
  }

  public View getImageView() {
    return imageView;
  }

  public void setImageView(View view) {
    imageView = view;
  }

  public View getPriceView() {
    return priceView;
  }

  public void setPriceView(View view) {
    priceView = view;
  }

  public View getStarRatingView() {
    return starRatingView;
  }

  public void setStarRatingView(View view) {
    starRatingView = view;
  }

  public View getStoreView() {
    return storeView;
  }

  public void setStoreView(View view) {
    storeView = view;
  }

  public void setClickConfirmingView(View view) {
    clickConfirmingView = view;
  }

  public AdChoicesView getAdChoicesView() {
    return adChoicesView;
  }

  public void setAdChoicesView(AdChoicesView view) {
    adChoicesView = view;
  }

  /**
   * Here this only forgets the stored ad.
   */
  public void destroy() {
    nativeAd = null;
  }
}
