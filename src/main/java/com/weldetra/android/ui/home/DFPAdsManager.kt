package com.weldetra.android.ui.home

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.weldetra.android.ads.rest.AdsApi
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.freeway.rn.ads.InterstitialAdsManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.swerve.Swerve
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observable

/**
 * The app's DFP ads manager: the pages' ad units, and the interstitial shown after a daily log is
 * saved. No ads are loaded for premium users.
 */
class DFPAdsManager(adsApi: AdsApi, applicationContext: Context) :
  InterstitialAdsManager(adsApi, applicationContext) {

  /** The ad units of the app's own pages, by the name the ads API knows them by. */
  enum class AdUnit(private val unitName: String) {
    INSIGHTS("/glow/insights");

    fun getForLive(): String = unitName
  }

  /**
   * Set when a saved log makes an interstitial due; the interstitial popup clears it when it
   * starts loading the ad.
   */
  val loading = AtomicBoolean(false)

  /** The home screen's interstitial state; null until the first interstitial is due. */
  val interstitialAd = MutableLiveData<InterstitialAd>()

  /** True while a loaded interstitial waits to be shown. */
  val interstitialAdReady: LiveData<Boolean> = cachedIAdLiveData.map { it != null }

  /** The targeting the server gives with the user's plans, read anew for each request. */
  override val customTargeting: Map<String, String>?
    get() = Swerve.getUserPlanManager().getDfpTargetMap()

  override fun isPremium(): Boolean = PremiumManager.hasPremium()

  /** The SDKs are started when the manager is built (see BaseDFPAdsManager). */
  override fun ensureInitialized() {}

  fun initSdk(activity: Activity) = ensureInitialized()

  /** An interstitial is due only for a user who sees ads and has none waiting. */
  fun shouldLoad(): Boolean = canLoad() && cachedIAdLiveData.value == null

  fun loadAdUnit(adUnitName: String): Observable<DFPAdUnitIdResponse> = getDFPAdUnitId(adUnitName)
}
