// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
// (play-services-ads is not served): a banner custom event's callbacks.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener extends CustomEventListener {
  void onAdLoaded(View view);
}
