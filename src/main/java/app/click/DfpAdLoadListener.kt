package app.click

import android.app.Activity
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.ads.BaseDFPAdsManager.LoadAdsCallback
import com.weldetra.android.ads.BaseDFPAdsManager.LoadedAds
import com.weldetra.android.ads.logging.describeNativeAd
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Handles either a banner or a native ad for one load request keyed by uuid. unitId and startTime
 * are shared refs, read when the ad arrives, so they show the values current at delivery, not at
 * construction.
 */
class DfpAdLoadListener(
  private val uuid: String,
  private val unitId: Ref.ObjectRef<String?>,
  private val startTime: Ref.LongRef,
  private val activity: Activity,
  private val callback: LoadAdsCallback,
  private val manager: BaseDFPAdsManager
) : NativeAd.OnNativeAdLoadedListener, OnAdManagerAdViewLoadedListener {

  override fun onAdManagerAdViewLoaded(adManagerAdView: AdManagerAdView) {
    val adapterName = adManagerAdView.responseInfo?.mediationAdapterClassName
    // The elapsed time is measured from startTime.element at delivery. For example, a start of
    // 1000 and a now of 1450 logs use 450.
    Timber.d(
      "[GMS] loadDFPAdsInternal: onAdManagerAdViewLoaded\n" +
        "uuid   :$uuid \n" +
        "unitId :${unitId.element} \n" +
        "adapter:$adapterName\n" +
        "use    :${System.currentTimeMillis() - startTime.element}"
    )
    // An ad that arrives while the activity is finishing or being recreated is destroyed and
    // reported as failure -3. It is never cached or handed to a dead activity.
    if (activity.isFinishing || activity.isChangingConfigurations) {
      adManagerAdView.destroy()
      callback.onFailed(-3, "activity destroyed", uuid)
    } else {
      // Each cache entry holds exactly one ad kind, and the other field is null. A later ad with
      // the same uuid replaces the earlier entry.
      manager.adCache[uuid] = LoadedAds(
        uuid = uuid,
        nativeAd = null,
        adManagerAdView = adManagerAdView
      )
      callback.onBannerLoaded(adManagerAdView, uuid)
    }
  }

  override fun onNativeAdLoaded(nativeAd: NativeAd) {
    Timber.d(
      "[GMS] loadDFPAdsInternal: onNativeAdLoaded\n" +
        "uuid    :$uuid \n" +
        "unitId  :${unitId.element} \n" +
        "nativeAd:${describeNativeAd(nativeAd)}\n" +
        "use     :${System.currentTimeMillis() - startTime.element}"
    )
    // Same rule as for banners: a late native ad is destroyed, never cached.
    if (activity.isFinishing || activity.isChangingConfigurations) {
      nativeAd.destroy()
      callback.onFailed(-3, "activity destroyed", uuid)
    } else {
      manager.adCache[uuid] = LoadedAds(
        uuid = uuid,
        nativeAd = nativeAd,
        adManagerAdView = null
      )
      callback.onNativeLoaded(nativeAd, uuid)
    }
  }
}
