// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads, not served here): the ad
// life-cycle callbacks, each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdClicked() {}

  public void onAdClosed() {}

  public void onAdFailedToLoad(LoadAdError loadAdError) {}

  /** The older form of onAdFailedToLoad, with just the AdRequest error code. */
  public void onAdFailedToLoad(int errorCode) {}

  public void onAdImpression() {}

  public void onAdLoaded() {}

  public void onAdOpened() {}

  /** From the older SDK: the user left the app through the ad. */
  public void onAdLeftApplication() {}
}
