package app.click

import android.app.Activity
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.ads.BaseDFPAdsManager.LoadAdsCallback
import com.weldetra.android.ads.BaseDFPAdsManager.LoadedAds
import com.weldetra.android.ads.logging.describeNativeAd
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

/**
 * Handles either a banner or a native ad for one load request keyed by uuid. startTime is shared
 * with the manager and read when the ad arrives, so it shows the value current at delivery, not at
 * construction.
 */
class DfpAdLoadListener(
  private val uuid: String,
  private val unitId: String,
  private val startTime: AtomicLong,
  private val activity: Activity?,
  private val callback: LoadAdsCallback,
  private val manager: BaseDFPAdsManager
) : NativeAd.OnNativeAdLoadedListener, OnAdManagerAdViewLoadedListener {

  override fun onAdManagerAdViewLoaded(adManagerAdView: AdManagerAdView) {
    val adapterName = adManagerAdView.responseInfo?.mediationAdapterClassName
    // The elapsed time is measured from startTime at delivery. For example, a start of
    // 1000 and a now of 1450 logs use 450.
    Timber.d(
      "[GMS] loadDFPAdsInternal: onAdManagerAdViewLoaded\n" +
        "uuid   :$uuid \n" +
        "unitId :$unitId \n" +
        "adapter:$adapterName\n" +
        "use    :${System.currentTimeMillis() - startTime.get()}"
    )
    // An ad that arrives while the activity is finishing or being recreated is destroyed and
    // reported as failure -3. It is never cached or handed to a dead activity.
    if (activity?.isFinishing == true || activity?.isChangingConfigurations == true) {
      adManagerAdView.destroy()
      callback.onFailed(-3, "activity destroyed", uuid)
    } else {
      // Each cache entry holds exactly one ad kind, and the other field is null. A later ad with
      // the same uuid replaces the earlier entry.
      manager.adCache[uuid] = LoadedAds(
        uuid = uuid,
        nativeAd = null,
        bannerAd = adManagerAdView
      )
      callback.onBannerLoaded(adManagerAdView, uuid)
    }
  }

  override fun onNativeAdLoaded(nativeAd: NativeAd) {
    Timber.d(
      "[GMS] loadDFPAdsInternal: onNativeAdLoaded\n" +
        "uuid    :$uuid \n" +
        "unitId  :$unitId \n" +
        "nativeAd:${nativeAd.describeNativeAd()}\n" +
        "use     :${System.currentTimeMillis() - startTime.get()}"
    )
    // Same rule as for banners: a late native ad is destroyed, never cached.
    if (activity?.isFinishing == true || activity?.isChangingConfigurations == true) {
      nativeAd.destroy()
      callback.onFailed(-3, "activity destroyed", uuid)
    } else {
      manager.adCache[uuid] = LoadedAds(
        uuid = uuid,
        nativeAd = nativeAd,
        bannerAd = null
      )
      callback.onNativeLoaded(nativeAd, uuid)
    }
  }
}
