/*
 * Holds the parameters for one ad request: identifiers, candidate sizes, native unit and section,
 * position and flags, plus mutable custom parameters and a resolved AdSize array that toString
 * reports.
 */
package com.weldetra.android.ads

import com.weldetra.android.ads.rest.GlowAdSize
import com.google.android.gms.ads.AdSize

class AdRequestConfig(val uuid: String, val adUnitId: String,
                      val adSizes: List<GlowAdSize>,
                      val glowAdSize: GlowAdSize?, val nativeAdUnitId: String?,
                      val adPosition: Int, var nativeSectionUrl: String?,
                      val nativeAdsOnly: Boolean) {

  var customParams: Map<String, String>? = null

  /**
   * Stays null until assigned, in which case toString prints "adSize: null".
   */
  var adSizeArray: Array<AdSize>? = null

  override fun toString(): String {
    val adSizeString = adSizeArray?.joinToString(",", "[", "]") { it.toString() }
    return "uuid: $uuid, adUnit: $adUnitId, " +
        "nativeSectionUrl: $nativeSectionUrl, nativeAdsOnly: $nativeAdsOnly, " +
        "adSize: $adSizeString"
  }
}
