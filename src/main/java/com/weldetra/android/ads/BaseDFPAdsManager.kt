/*
 * Loads Google Ad Manager native and banner ads, optionally carrying an Amazon APS bid, and keeps
 * loaded ads in a cache keyed by uuid. A load starts in loadAds, loadAdsInternal or
 * loadAdsSuspend. The APS bid is fetched first on the IO dispatcher. loadDFPAdsInternal then runs
 * on Main: it checks the uuid, unit id, premium status and debug switches, serves a fresh cached
 * ad if one exists, and otherwise builds an AdLoader whose request carries targeting and privacy
 * extras. Results reach the caller through a LoadAdsCallback, which loadAdsSuspend turns into a
 * returned LoadedAds or null.
 */
package com.weldetra.android.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.preference.PreferenceManager
import app.click.AdsInitLogger
import app.click.DfpAdLoadListener
import app.click.ResultDispatcher
import rxutil.applyApiSchedulers
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.amazon.device.ads.MRAIDPolicy
import com.weldetra.android.ads.debug.AdsDebugConfig
import com.weldetra.android.ads.logging.AppsFlyerAdsLoggingUtils
import com.weldetra.android.ads.logging.describeNativeAd
import com.weldetra.android.ads.rest.AdsApi
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import rx.Observable
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.HashMap

/**
 * Subclasses supply the global targeting and the premium check. Constructing an instance registers
 * APS and initializes the Mobile Ads SDK, so that setup runs once per instance.
 */
abstract class BaseDFPAdsManager(
    private val adsApi: AdsApi,
    private val applicationContext: Context
) {
  /**
   * Base targeting for each request that is not opted out. A request's customParams are added
   * after it and win on a shared key: base {a=1,b=2} with params {b=9} sends a=1 and b=9. Null
   * counts as empty.
   */
  abstract val customTargeting: Map<String, String>?
  abstract fun isPremium(): Boolean

  /**
   * Loaded ads keyed by request uuid. loadDFPAdsInternal answers from it before requesting,
   * onAdLoaded reads it for logging, and destroyAd removes and destroys entries.
   */
  internal val adCache = ConcurrentHashMap<String, LoadedAds>()
  /**
   * Ad unit responses keyed by unit name, checked by getDFPAdUnitId before it calls the API. It is
   * a plain HashMap with no synchronization of its own.
   */
  val adUnitIdCache = HashMap<String, DFPAdUnitIdResponse>()

  init {
    // AmazonAds
    val appKey = "YOUR_APS_APP_KEY"
    // The APS registration is obtained before the debug, MRAID and geolocation settings below are
    // applied to it.
    AdRegistration.getInstance(appKey, applicationContext)
    AdsDebugConfig.loadFromPrefs(applicationContext)
    if (AdsDebugConfig.amazonTestEnabled) {
      AdRegistration.enableLogging(true)
      AdRegistration.enableTesting(true)
    }
    AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
    AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    AdRegistration.useGeoLocation(true)

    // GMS
    MobileAds.initialize(applicationContext, AdsInitLogger.instance)
  }

  /**
   * Returns the cached response at once when the name is known. Otherwise it requests the unit
   * from the API on the API schedulers and passes the response through ResultDispatcher, whose
   * result is cast to the response type.
   */
  fun getDFPAdUnitId(adunitName: String): Observable<DFPAdUnitIdResponse> {
    return if (adUnitIdCache.containsKey(adunitName)) {
      Observable.just(adUnitIdCache[adunitName])
    } else adsApi.getDFPAdUnitId(adunitName)
        .applyApiSchedulers()
        .flatMap { ResultDispatcher(this, adunitName, 0).apply(it) as Observable<DFPAdUnitIdResponse> }
  }

  /**
   * Resolves to an APS bid response. It resolves to null when there is no slot id, when the
   * request is native-only, or when APS reports a failure. Each of these paths resumes the
   * continuation once.
   */
  private suspend fun loadAPSBids(apsSlotUUID: String?, config: AdRequestConfig) =
      suspendCoroutine<DTBAdResponse?> { continuation ->
        if (TextUtils.isEmpty(apsSlotUUID) || config.nativeAdsOnly) {
          Timber.d(
              "[APS] loadAd: give up because not necessary, either no slotUuid or nativeOnly" +
                  "\nuuid         : ${config.uuid}" +
                  "\nadUnitId     : ${config.adUnitId}" +
                  "\napsSlotUUID  : ${config.nativeAdUnitId}" +
                  "\nnativeAdsOnly: ${config.nativeAdsOnly}"
          )
          continuation.resume(null)
          return@suspendCoroutine
        }
        val loader = DTBAdRequest()
        // The bid size is the request's glowAdSize when set, else the 300x250 medium rectangle. It
        // is paired with nativeAdUnitId as the APS slot id.
        val dtbAdSize = config.glowAdSize?.let {
          DTBAdSize(it.width, it.height, config.nativeAdUnitId)
        } ?: AdSize.MEDIUM_RECTANGLE.let { DTBAdSize(it.width, it.height, config.nativeAdUnitId) }
        loader.setSizes(dtbAdSize)
        // Start time for the elapsed-milliseconds figure in both callback logs.
        val start = System.currentTimeMillis()
        loader.loadAd(object : DTBAdCallback {
          @SuppressLint("VisibleForTests")
          override fun onSuccess(dtbAdResponse: DTBAdResponse) {
            Timber.d(
                "[APS] loadAd: onSuccess:" +
                    "\nuuid           : ${config.uuid}" +
                    "\nadUnitId       : ${config.adUnitId}" +
                    "\napsSlotUUID    : ${config.nativeAdUnitId}" +
                    "\nimpressionUrl  : ${dtbAdResponse.impressionUrl}" +
                    "\nbidId          : ${dtbAdResponse.bidId}" +
                    "\ncrid           : ${dtbAdResponse.crid}" +
                    "\nuse            :${System.currentTimeMillis() - start}"
            )
            continuation.resume(dtbAdResponse)
          }

          override fun onFailure(adError: AdError) {
            Timber.d(
                "[APS] loadAd: onFailure:" +
                    "\nuuid           : ${config.uuid}" +
                    "\nadUnitId       : ${config.adUnitId}" +
                    "\napsSlotUUID    : ${config.nativeAdUnitId}" +
                    "\nadError.message: ${adError.message}" +
                    "\nuse            : ${System.currentTimeMillis() - start}"
            )
            continuation.resume(null)
          }
        })
        Timber.d(
            "[APS] loadAd:" +
                "\nuuid           : ${config.uuid}" +
                "\nadUnitId       : ${config.adUnitId}" +
                "\napsSlotUUID    : ${config.nativeAdUnitId}"
        )
      }

  /**
   * Runs the checks, the cache lookup and the Ad Manager request for one ad. Every early exit
   * reports through the callback: -1 for a missing uuid or unit id, -2 for a premium user or
   * disabled ads.
   */
  private fun loadDFPAdsInternal(
      activity: Activity?,
      config: AdRequestConfig,
      pageSource: String?,
      dtbAdResponse: DTBAdResponse?,
      callback: LoadAdsCallback
  ) {
    val uuid = config.uuid
    var unitId = config.adUnitId
    if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(unitId)) {
      Timber.d(
          "[GMS] loadDFPAdsInternal:give up: no uuid or unitId" +
              "\nuuid  : $$uuid" +
              "\nunitId: $unitId"
      )
      callback.onFailed(-1, "no uuid or unitId", uuid)
      return
    }
    // dfpAdsEnabled is read right after preferences are reloaded, so a changed debug switch takes
    // effect on the next load.
    if (isPremium() || !AdsDebugConfig.run { loadFromPrefs(applicationContext); dfpAdsEnabled }) {
      Timber.d(
          "[GMS] loadDFPAdsInternal, give up: isPremium or !AdsDebugConfig.dfpEnabled" +
              "\nuuid  : $$uuid" +
              "\nunitId: $unitId"
      )
      callback.onFailed(-2, "is premium or debug dfp disabled", uuid)
      return
    }
    AdsDebugConfig.loadFromPrefs(applicationContext)
    // With the debug test unit enabled, the stored test unit id replaces config.adUnitId for the
    // loader and for all logging below.
    if (AdsDebugConfig.dfpTestUnitIdEnabled) {
      unitId = AdsDebugConfig.run { loadFromPrefs(applicationContext); dfpTestUnitId }
      Timber.d(
          "[GMS] loadDFPAdsInternal, force test unitId $unitId" +
              "\nuuid  : $uuid" +
              "\nunitId: ${config.adUnitId}"
      )
    }
    val finalUnitId = unitId
    // adPosition serves as the cache lifetime in seconds, and zero or less keeps a cached ad with
    // no expiry. Example: with 300 and an ad loaded at second 1000, a load at second 1299 reuses
    // it. A load at second 1300 gives a delta of 300, so the ad is destroyed and requested anew.
    val cacheExpiry = config.adPosition
    var loadedAd = adCache[uuid]
    if (loadedAd != null && cacheExpiry > 0) {
      val delta = System.currentTimeMillis() / 1000 - loadedAd.loadedAtSeconds
      if (delta >= cacheExpiry) {
        Timber.d(
            "[GMS] loadDFPAdsInternal, our cache hit: expired" +
                "\nuuid     :$uuid " +
                "\nadUnitId :$finalUnitId" +
                "\nnativeAds:${loadedAd.nativeAd}" +
                "\nbannerAd :${loadedAd.bannerAd}"
        )
        destroyAd(uuid)
        loadedAd = null
      }
    }
    // A cached banner is preferred over a cached native ad, and either is handed back without a
    // network request.
    if (loadedAd != null) {
      val bannerAd = loadedAd.bannerAd
      if (bannerAd != null) {
        Timber.d(
            "[GMS] loadDFPAdsInternal, our cache hit: banner" +
                "\nuuid     :$uuid " +
                "\nadUnitId :$finalUnitId" +
                "\nbannerAd :$bannerAd"
        )
        callback.onBannerLoaded(bannerAd, uuid)
        return
      }
      val nativeAd = loadedAd.nativeAd
      if (nativeAd != null) {
        Timber.d(
            "[GMS] loadDFPAdsInternal, our cache hit: native" +
                "\nuuid     :$uuid " +
                "\nadUnitId :$finalUnitId" +
                "\nnativeSAd:${nativeAd.describeNativeAd()}"
        )
        callback.onNativeLoaded(nativeAd, uuid)
        return
      }
    }
    // Created empty here because the listeners need the reference before the timestamp is set.
    val start = AtomicLong()

    // load gms
    val builder: AdLoader.Builder =
        AdLoader.Builder(applicationContext, finalUnitId)
            .forNativeAd(
                DfpAdLoadListener(
                    uuid,
                    finalUnitId,
                    start,
                    activity,
                    callback,
                    this@BaseDFPAdsManager
                )
            )
    // Unless the request is native-only, the same loader can also return a banner. Both listener
    // instances report to the same callback.
    if (!config.nativeAdsOnly) {
      val dfpAdLoadListenerForAdManagerAdView =
          DfpAdLoadListener(uuid, finalUnitId, start, activity, callback, this@BaseDFPAdsManager)
      var adSizeArray: Array<AdSize>? = config.adSizeArray
      // Banner sizes fall back from adSizeArray to adSizes, then to a single 300x250. For example,
      // adSizes [320x50, 300x250] gives 320x50 as the first size and 300x250 as the extra size.
      if (adSizeArray == null || adSizeArray.isEmpty()) {
        if (config.adSizes.isNotEmpty()) {
          adSizeArray = config.adSizes.map {
            AdSize(it.width, it.height)
          }.toTypedArray()
        } else {
          adSizeArray = arrayOf(AdSize.MEDIUM_RECTANGLE)
        }
      }
      for (adSize in adSizeArray) {
        Timber.d(
            "[GMS] loadDFPAdsInternal: forAdManagerAdView: " +
                "uuid:$uuid adSize:${adSize.width}x${adSize.height}"
        )
      }
      // forAdManagerAdView takes one required size plus varargs, so the array is split into its
      // first element and the rest. The fallbacks above keep the array non-empty.
      builder.forAdManagerAdView(
          dfpAdLoadListenerForAdManagerAdView,
          adSizeArray[0], *adSizeArray.drop(1).toTypedArray()
      )
    }
    // The timestamp is taken just before the loader is built and loaded. The listeners and the
    // AdListener read it through start for their elapsed-time logs.
    start.set(System.currentTimeMillis())
    val adLoader = builder
        .withAdListener(object : AdListener() {
          override fun onAdImpression() {
            super.onAdImpression()
            // Impressions are counted both in AppsFlyer and in Blaster, under the placement and
            // the page source.
            AppsFlyerAdsLoggingUtils.logAdShow(applicationContext, "dfp-$finalUnitId")
            Blaster.d(
                "page_impression_external_ads", "placement_id", finalUnitId,
                "channel", "dfp", "page_source", pageSource
            )
          }

          override fun onAdLoaded() {
            super.onAdLoaded()
            // Only logs. The loaded ad reaches the caller through the DfpAdLoadListener instances;
            // the cache is read here only to describe a native ad already stored for this uuid.
            val loadedAd = adCache[uuid]
            val loadedNativeAd = loadedAd?.nativeAd
            val loadedNativeAdInfo =
                if (loadedNativeAd != null) loadedNativeAd.describeNativeAd() else null
            Timber.d(
                "[GMS] loadDFPAdsInternal: onAdLoaded" +
                    "\nuuid  :$uuid " +
                    "\nunitId:$finalUnitId " +
                    "\nad    :$loadedNativeAdInfo" +
                    "\nuse    :${System.currentTimeMillis() - start.get()}"
            )
          }

          override fun onAdClosed() {
            super.onAdClosed()
            callback.onClosed()
          }

          override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // The failure goes to the callback before logging, with the SDK's error code and
            // message.
            callback.onFailed(loadAdError.code, loadAdError.message, uuid)
            Timber.d(
                "[GMS] loadDFPAdsInternal: onAdFailedToLoad" +
                    "\nuuid   :$uuid " +
                    "\nunitId :$finalUnitId " +
                    "\ncode   :${loadAdError.code}" +
                    "\nmessage:${loadAdError.message}" +
                    "\nuse    :${System.currentTimeMillis() - start.get()}"
            )
          }

          override fun onAdOpened() {
            super.onAdOpened()
            // Opening the ad counts as a click: it is logged as one and forwarded to
            // callback.onClicked.
            AppsFlyerAdsLoggingUtils.logAdLoad(applicationContext, "dfp-$finalUnitId")
            Blaster.d(
                "button_click_external_ads", "placement_id", finalUnitId,
                "channel", "dfp", "page_source", pageSource
            )
            callback.onClicked()
          }
        })
        .withNativeAdOptions(NativeAdOptions.Builder().build())
        .build()
    val customParams = config.customParams
    // With an APS bid, the request builder comes from DTBAdUtil so that the bid is attached.
    // Without one, a plain builder is used.
    val adBuilder =
        if (dtbAdResponse == null) AdManagerAdRequest.Builder()
        else DTBAdUtil.INSTANCE.createAdManagerAdRequestBuilder(dtbAdResponse)
    val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    val consentString = preferences.getString("IABUSPrivacy_String", null)
    val networkExtras = Bundle()
    // Only the exact stored value 1YYY takes the non-personalized path. Any other value, including
    // a missing one, sends the merged custom targeting.
    if (consentString == "1YYY") {
      // if user has opt-out, then only allow non-personalized-ads
      // non-personalized-ads: create request without targeting infos
      networkExtras.putString("npa", "1")
    } else {
      // may be null ...
      val customT = customTargeting
      val m = (customT ?: emptyMap()).toMutableMap()
      if (!customParams.isNullOrEmpty()) {
        m.putAll(customParams)
      }
      m.forEach { e ->
        adBuilder.addCustomTargeting(e.key, e.value)
      }
    }

    // US privacy consent
    if (!consentString.isNullOrEmpty()) {
      // Any non-empty stored privacy string is forwarded to AdMob unchanged, whichever branch ran
      // above.
      networkExtras.putString("IABUSPrivacy_String", consentString)
    }

    // AdMob
    adBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, networkExtras)

    // load ad
    adLoader.loadAd(adBuilder.build())
  }

  /**
   * Suspends until an ad or a failure is reported. It returns LoadedAds holding either the native
   * ad or the banner, or null on failure. The APS wait runs on IO and the Ad Manager load on Main.
   */
  suspend fun loadAdsSuspend(
      activity: BaseActivity?,
      config: AdRequestConfig,
      pageSource: String
  ): LoadedAds? {
    val dtbAdResponse =
        withContext(Dispatchers.IO) { loadAPSBids(config.nativeAdUnitId, config) }
    return withContext(Dispatchers.Main) {
      // onClosed and onClicked keep their no-op defaults, so only load outcomes resume the
      // continuation.
      suspendCancellableCoroutine { continuation ->
        loadDFPAdsInternal(
            activity,
            config,
            pageSource,
            dtbAdResponse,
            object : LoadAdsCallback() {
              override fun onNativeLoaded(
                  ad: NativeAd,
                  loggingKey: String
              ) {
                continuation.resume(LoadedAds(loggingKey, ad, null))
              }

              override fun onBannerLoaded(
                  publisherAdView: AdManagerAdView,
                  loggingKey: String
              ) {
                continuation.resume(LoadedAds(loggingKey, null, publisherAdView))
              }

              override fun onFailed(
                  errorCode: Int,
                  message: String?,
                  uuid: String
              ) {
                continuation.resume(null)
              }
            }
        )
      }
    }
  }

  /**
   * Launches on GlobalScope, so the load is not tied to the caller's lifecycle. It awaits the APS
   * bid on IO, then loads on Main.
   */
  fun loadAdsInternal(
      activity: Activity?,
      requestConfig: AdRequestConfig,
      pageSource: String,
      callback: LoadAdsCallback
  ) {
    GlobalScope.launch(Dispatchers.Main) {
      val deferred = async(Dispatchers.IO) {
        loadAPSBids(requestConfig.nativeAdUnitId, requestConfig)
      }
      val apsAdResponse = deferred.await()
      loadDFPAdsInternal(activity, requestConfig, pageSource, apsAdResponse, callback)
    }
  }

  /**
   * The ad units the user dismissed from an ad's menu in this session.
   */
  private val dismissedAdUnitIds = HashSet<String>()

  /**
   * Records the dismissal of the unit's ad from its menu; true the first time the unit is
   * dismissed, false when it already was.
   */
  fun dismissAdsMenu(adUnitId: String): Boolean = dismissedAdUnitIds.add(adUnitId)

  /**
   * The dismissal reported from the menu's report items: the unit counts as dismissed as well.
   */
  fun contactSupportDismissAd(adUnitId: String) {
    dismissAdsMenu(adUnitId)
  }

  /**
   * Removes the cached entry for the key and destroys its native ad and banner view. An absent key
   * does nothing.
   */
  fun destroyAd(loggingKey: String?) {
    val remove = adCache.remove(loggingKey)
    if (remove != null) {
      Timber.d("destroyAd: " + remove.uuid)
      val nativeAd = remove.nativeAd
      nativeAd?.destroy()
      val bannerAd = remove.bannerAd
      bannerAd?.destroy()
    }
  }

  /**
   * Delegates straight to loadAdsInternal.
   */
  fun loadAds(
      activity: Activity?,
      config: AdRequestConfig,
      pageSource: String,
      callback: LoadAdsCallback
  ) {
    loadAdsInternal(activity, config, pageSource, callback)
  }

  class LoadedAds(
      val uuid: String,
      val nativeAd: NativeAd?,
      val bannerAd: AdManagerAdView?
  ) {
    /**
     * Stamped at construction in whole seconds. loadDFPAdsInternal compares it against adPosition
     * to decide expiry.
     */
    val loadedAtSeconds: Long = System.currentTimeMillis() / 1000
  }

  /**
   * Subclasses must override onNativeLoaded and onFailed, since their defaults throw. The banner,
   * close and click hooks default to doing nothing.
   */
  open class LoadAdsCallback {
    open fun onNativeLoaded(ad: NativeAd, loggingKey: String) {
      throw NullPointerException()
    }

    open fun onBannerLoaded(publisherAdView: AdManagerAdView, loggingKey: String) {}

    open fun onFailed(errorCode: Int, message: String?, uuid: String) {
      throw NullPointerException()
    }

    open fun onClosed() {}
    open fun onClicked() {}
  }
}
