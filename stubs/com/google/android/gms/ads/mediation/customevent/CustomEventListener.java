// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.customevent.CustomEventListener
// (play-services-ads is not served): what a custom event reports back.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventListener {
  void onAdClicked();

  void onAdClosed();

  void onAdFailedToLoad(int errorCode);

  void onAdLeftApplication();

  void onAdOpened();
}
