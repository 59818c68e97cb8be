// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.customevent.CustomEventBanner
// (play-services-ads is not served): a custom event that serves banners.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventBanner extends CustomEvent {
  void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter,
      AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras);
}
