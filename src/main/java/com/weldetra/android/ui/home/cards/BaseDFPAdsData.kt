/*
 * Pairs an ad request config with a uuid for one feed item.
 */
package com.weldetra.android.ui.home.cards

import com.weldetra.android.ads.AdRequestConfig

data class BaseDFPAdsData(
  val adRequestConfig: AdRequestConfig,
  val uuid: String
)
