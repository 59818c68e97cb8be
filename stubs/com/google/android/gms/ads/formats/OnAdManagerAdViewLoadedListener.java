// Stand-in for com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener (play-services-ads,
// not served here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface OnAdManagerAdViewLoadedListener {
  void onAdManagerAdViewLoaded(AdManagerAdView adManagerAdView);
}
