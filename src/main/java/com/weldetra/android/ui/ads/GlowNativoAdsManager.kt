/*
 * Wraps NativoAdsManager and attaches one GlowNtvLandingPage instance at construction, handing it
 * both to NativoSDK and to the manager. initSdk then starts the SDK from an activity and applies a
 * test ad type when the debug config enables it.
 */
package com.weldetra.android.ui.ads

import android.app.Activity
import android.content.Context
import com.weldetra.android.ads.debug.AdsDebugConfig
import com.weldetra.android.ads.nativo.NativoAdsManager
import com.weldetra.android.ads.rest.AdsApi
import net.sydalor.sdk.NativoSDK

class GlowNativoAdsManager(context: Context, val adsApi: AdsApi) {

  enum class AdUnit {
    HOME_FEED,
    HOME_COMPACT,
    INSIGHTS,
    NOTIFICATION
  }

  val nativoAdsManager: NativoAdsManager = NativoAdsManager(context)

  init {
    // Created once per manager, so the SDK and nativoAdsManager share this same landing page
    // object.
    val glowNtvLandingPage = GlowNtvLandingPage()
    NativoSDK.c().k(glowNtvLandingPage)
    nativoAdsManager.landingPage = glowNtvLandingPage
  }

  fun initSdk(activity: Activity) {
    nativoAdsManager.initSDK(activity)

    // Must run before the flag below is read, or the check would use whatever AdsDebugConfig held
    // before loading.
    AdsDebugConfig.loadFromPrefs(activity)
    // Test ads are only applied when switched on in the debug config
    if (AdsDebugConfig.navitoTestEnabled) {
      AdsDebugConfig.loadFromPrefs(activity)
      NativoSDK.c().b(AdsDebugConfig.adType)
      NativoSDK.c().a()
    }
  }
}
