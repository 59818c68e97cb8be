package com.weldetra.android.popup

import com.weldetra.android.freeway.rn.ads.InterstitialAdFragment

/**
 * The interstitial ad that InterstitialAdPopupImp shows from the popup queue on home. It shows the
 * ad cached by DFPAdsManager like InterstitialAdFragment does; being its own class, it is injected
 * through its own entry in the application's injector map.
 */
class IAdFragment : InterstitialAdFragment()
