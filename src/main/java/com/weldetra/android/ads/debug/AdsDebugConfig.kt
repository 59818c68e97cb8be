/*
 * Keeps an in-memory snapshot of the ad debug settings. loadFromPrefs copies them from AdsPrefs
 * with the same defaults the debug screen uses, overwriting whatever was assigned since the last
 * load.
 */
package com.weldetra.android.ads.debug

import android.content.Context
import net.sydalor.sdk.ntvcore.NtvAdData

object AdsDebugConfig {
  var amazonTestEnabled: Boolean = false
  var navitoTestEnabled: Boolean = false
  var navitoTestUnitIdEnabled: Boolean = false
  var adType: NtvAdData.NtvAdType = NtvAdData.NtvAdType.NATIVE
  /**
   * Starts false here, but loadFromPrefs sets it to true when nothing is stored.
   */
  var dfpAdsEnabled: Boolean = false
  var dfpTestUnitIdEnabled: Boolean = false
  var dfpTestUnitId: String = ""

  fun loadFromPrefs(context: Context) {
    val prefs = AdsPrefs(context)
    amazonTestEnabled = prefs.preferences.get().getBoolean(prefs.amazonTestEnabledKey, false)
    navitoTestEnabled = prefs.preferences.get().getBoolean(prefs.navitoTestEnabledKey, false)
    navitoTestUnitIdEnabled = prefs.preferences.get().getBoolean(prefs.navitoTestUnitIdEnabledKey, false)
    adType = prefs.nativoAdType
    dfpAdsEnabled = prefs.preferences.get().getBoolean(prefs.dfpAdsEnabledKey, true)
    dfpTestUnitIdEnabled = prefs.preferences.get().getBoolean(prefs.dfpTestUnitIdEnabledKey, false)
    dfpTestUnitId = prefs.dfpTestUnitId
  }
}
