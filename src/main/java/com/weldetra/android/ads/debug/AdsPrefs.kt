/*
 * Wraps one private SharedPreferences file for ad debug settings, exposing its keys, ad type
 * strings and test unit paths. The file is opened on the first preferences.get() and then reused.
 * The two getters turn stored strings into a Nativo ad type and a DFP unit path, each with a
 * fallback.
 */
package com.weldetra.android.ads.debug

import android.content.Context
import android.content.SharedPreferences
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import net.sydalor.sdk.ntvcore.NtvAdData

class AdsPrefs(context: Context) {

  /**
   * Memoized, so getSharedPreferences runs at most once per AdsPrefs instance.
   */
  val preferences: Supplier<SharedPreferences> = Suppliers.memoize {
    context.getSharedPreferences("ads_global_prefs", Context.MODE_PRIVATE)
  }

  companion object {
    val nativeType = "native"
    val videoType = "video"
    val videoAutoPlayType = "videoAutoPlay"
    val standardDisplayType = "standardDisplay"
    val noFillType = "noFIll"
    val storyType = "story"

    val dfpVideoOnlyUnit = "/NETWORK_CODE/test/native-video-only"
    val dfpImageOnlyUnit = "/NETWORK_CODE/test/native-image-only"
    val dfpBannerOnlyUnit = "/NETWORK_CODE/test/banner-only"
    val dfpNoFillUnit = "/NETWORK_CODE/test/no-fill"
    val dfpFrequencyCapUnit = "/NETWORK_CODE/test/test-frequency-cap"
  }

  val amazonTestEnabledKey = "amazon_test_enabled"
  val dfpAdsEnabledKey = "dfp_ads_enabled"
  val dfpTestUnitIdEnabledKey = "dfp_test_unit_id_enabled"
  val dfpTestUnitIdKey = "dfp_test_unit_id"
  val navitoTestEnabledKey = "navito_test_enabled"
  val navitoTestUnitIdEnabledKey = "navito_test_unit_id_enabled"
  val navitoTestAdTypeKey = "navito_test_ad_type"


  val nativoAdType: NtvAdData.NtvAdType
    get() {
      // A missing key yields null, which falls to the else branch and gives NATIVE.
      val adType = preferences.get().getString(navitoTestAdTypeKey, null)
      return when (adType) {
        videoType -> NtvAdData.NtvAdType.IN_FEED_VIDEO

        videoAutoPlayType -> NtvAdData.NtvAdType.IN_FEED_AUTO_PLAY_VIDEO

        standardDisplayType -> NtvAdData.NtvAdType.STANDARD_DISPLAY

        noFillType -> NtvAdData.NtvAdType.NO_FILL

        storyType -> NtvAdData.NtvAdType.STORY

        else -> NtvAdData.NtvAdType.NATIVE
      }
    }


  val dfpTestUnitId: String
    get() {
      val prefs = preferences.get()
      val adUnitId = prefs.getString(dfpTestUnitIdKey, dfpImageOnlyUnit)
      return adUnitId ?: dfpImageOnlyUnit
    }
}
