/*
 * Rebuilds the ads manager's interstitial state from a load result: true becomes a loaded-success
 * state and false a failure. The result state and config are kept, the frequency rises by one, and
 * nothing happens while no current value exists.
 */
package com.weldetra.android.ui.home

import timber.log.Timber

class InterstitialAdLoadStateUpdater(val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(shouldShowInterstitialAd: Boolean) {
        Timber.d("tryShowInterstitialAdFragment $shouldShowInterstitialAd")
        with(fragment.dfpAdsManager) {
            val old = interstitialAd.value ?: return
            val new = InterstitialAd(if (shouldShowInterstitialAd) State.AD_LOADED_SUCCESS else State.AD_LOADED_FAIL,
                                     old.resultState,
                                     old.adConfig,
                                     old.frequency+1)
            interstitialAd.value = new
        }
    }
}
