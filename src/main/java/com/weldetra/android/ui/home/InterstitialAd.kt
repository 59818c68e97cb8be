package com.weldetra.android.ui.home

import com.weldetra.android.ads.AdRequestConfig

/** Where an interstitial ad stands: loading, loaded or failed, and later shown or not. */
enum class State {
  AD_LOADING,
  AD_LOADED_SUCCESS,
  AD_LOADED_FAIL,
  AD_SHOWN,
  AD_NOT_SHOWN
}

/**
 * The home screen's interstitial: the load state, the result of showing it, the request it was
 * loaded with and how many times one was due.
 */
data class InterstitialAd(
  val loadState: State,
  val resultState: State?,
  val adConfig: AdRequestConfig?,
  val frequency: Int
)
