package com.weldetra.android.ads.logging

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * Reports ad loads and impressions to AppsFlyer. The ad id names the network and unit, e.g.
 * "dfp-<unit id>" or "nativo-<section url>".
 */
object AppsFlyerAdsLoggingUtils {

  @JvmStatic
  fun logAdLoad(context: Context, adId: String) {
    AppsFlyerLib.getInstance().logEvent(context, "ad_load", mapOf<String, Any>("ad_id" to adId))
  }

  @JvmStatic
  fun logAdShow(context: Context, adId: String) {
    AppsFlyerLib.getInstance().logEvent(context, "ad_show", mapOf<String, Any>("ad_id" to adId))
  }
}
