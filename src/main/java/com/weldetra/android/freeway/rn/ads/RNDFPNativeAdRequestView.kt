/*
 * Requests an Ad Manager ad through dfpAdsManager for a React Native view and hands the result,
 * banner or native, to child views picked by id. Properties set from JS are gathered into an
 * AdRequestConfig when loadAds runs. That happens from onAttachedToWindow when isAdActive and
 * autoLoad are both true, or when setIsAdActive turns true while attached. Loaded ads are kept in
 * bannerAdView and loadedNativeAd, so setBannerViewContainer and setNativeAdsView can place an ad
 * that arrived before its target view was found. Load results, clicks, closes, app events and
 * dismissals go to JS as events on this view's id.
 */
package com.weldetra.android.freeway.rn.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.facebook.react.views.view.ReactViewGroup
import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.ads.logging.describeNativeAd
import com.weldetra.android.ads.rest.GlowAdSize
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.prime.R
import com.weldetra.android.trion.di.Injection
import com.weldetra.log.Blaster
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import timber.log.Timber

/**
 * Also acts as the app event listener of the banner it shows, so banner app events are sent to JS
 * as onAppEvent.
 */
class RNDFPNativeAdRequestView(context: Context) : ReactViewGroup(context),
  AppEventListener {

  /**
   * Lateinit and not assigned in this class, so reading it before it is set throws; loadAds and
   * showDismissMenu both read it.
   */
  lateinit var dfpAdsManager: BaseDFPAdsManager
  lateinit var iAppInfo: IAppInfo

  /**
   * When this is null or empty, loadAds returns without a request; when null, showDismissMenu does
   * nothing.
   */
  var adUnitID: String? = null
  var apsSlotUUID: String? = null
  /**
   * When set, its width and height are copied into a GlowAdSize passed to the request; null passes
   * null.
   */
  var apsAdSize: AdSize? = null
  var testDevices: Array<String>? = null
  /**
   * Copied into the request's adSizeArray; null or empty makes the request's single-size flag
   * true.
   */
  var validAdSizes: Array<AdSize>? = null
    set(value) {
      field = value
    }

  // bsa ads
  var bsaConfigId: String? = null
  var bsaAccountId: String? = null
  var bsaServerUrl: String? = null

  // page
  var pageSource: String = ""

  /**
   * Handed to the request as customParams as it stands when loadAds runs.
   */
  var customTargetMap: HashMap<String, String> = HashMap()

  /**
   * Zero means no native ad view id was set; showNativeAd looks the id up in the activity only
   * when it is above zero.
   */
  private var nativeAdViewId: Int = 0
  var nativeAdView: NativeAdView? = null
  private var bannerContainer: ViewGroup? = null

  /**
   * Load time in milliseconds as a string; used as the request id and in logs, so two views built
   * in the same millisecond share it.
   */
  private val uuid = System.currentTimeMillis().toString()

  /**
   * if [autoLoad] set to true ([isAdActive]), we will load ads onAttachedToWindow,
   * which happens before all the children views are attached
   * including the [bannerContainer] and [nativeAdView]
   * so we will store the ad data in member variable, and add it to the views when needed
   */
  var loadedNativeAd: NativeAd? = null

  /**
   * Kept so setBannerViewContainer can attach it later; while it is non-null, loadAds without
   * force does not request again.
   */
  private var bannerAdView: AdManagerAdView? = null
  /**
   * Set just before the request and cleared in onFailed.
   */
  private var adsLoading = false

  private var autoLoad: Boolean = true
  // switch to manage the lifecycle
  private var isAdActive: Boolean = true

  init {
    Injection.inject(context, this)
  }

  /**
   * Acts only when the value changes; turning active while attached with autoLoad on starts a
   * load, and turning inactive stops nothing already requested.
   */
  fun setIsAdActive(isActive: Boolean) {
    if (isAdActive != isActive) {
      isAdActive = isActive
      if (isActive && autoLoad && isAttachedToWindow) {
        loadAds()
      }
    }
  }

  fun setIsAutoLoad(autoLoad: Boolean) {
    this.autoLoad = autoLoad
  }

  /**
   * Only a ThemedReactContext yields an activity; any other context gives null, which makes
   * loadAds, showDismissMenu and showNativeAd return early.
   */
  private fun getActivity(): Activity? {
    if (context == null) {
      return null
    }
    val that = context

    return when (that) {
      is ThemedReactContext -> that.currentActivity
      else -> null
    }
  }

  /**
   * Copies validAdSizes into a new array, or returns an empty array when it is null.
   */
  private fun getBannerAdSize(): Array<AdSize> {
    val sizes: MutableList<AdSize> = mutableListOf()
    validAdSizes?.let {
      for (adSize in it) {
        sizes.add(adSize)
      }
    }
    return sizes.toTypedArray()
  }

  /**
   * With force set, the already-loaded guard is skipped, but a non-empty adUnitID and an activity
   * are still required.
   */
  fun loadAds(force: Boolean = false) {
    val adUnitId = adUnitID

    // For example, a view reattached after its native ad arrived has loadedNativeAd set, so
    // onAttachedToWindow does not request a second ad.
    if (!force && (adsLoading || loadedNativeAd != null || bannerAdView != null)) {
      Timber.d("${this.hashCode()} loadDFPAds, ads already loaded.")
      return
    }

    if (adUnitId == null || TextUtils.isEmpty(adUnitId)) {
      Timber.d("${this.hashCode()} loadDFPAds, adUnit is id is null, give up load ads.")
      return
    }

    Timber.d("${this.hashCode()} loadDFPAds, start load ads.")
    adsLoading = true

    val pageSource = pageSource
    val activity = getActivity()
    val bannerAdSize = getBannerAdSize()
    // True exactly when no valid sizes were given.
    val singleSizeBannerAd = (bannerAdSize.isEmpty())

    val bsaConfig: GlowAdSize? = apsAdSize?.let {
      val config = GlowAdSize()
      config.width = it.width
      config.height = it.height
      config
    }

    val adRequestConfig = AdRequestConfig(
      uuid,
      adUnitId,
      emptyList(),
      bsaConfig,
      apsSlotUUID,
      0,
      null,
      singleSizeBannerAd
    )

    adRequestConfig.adSizeArray = bannerAdSize
    adRequestConfig.customParams = customTargetMap

    // Without an activity, no request is made and no event reaches JS.
    if (activity == null) {
      Timber.d("${this.hashCode()}loadAds: current activity is null, give up")
      return
    }

    Timber.d("${this.hashCode()}loadAds: uuid: $uuid, adUnitId: $adUnitId")
    // The callback keeps this view in requestView, and every result is reported or shown through
    // it.
    dfpAdsManager.loadAds(activity, adRequestConfig, pageSource, object : BaseDFPAdsManager.LoadAdsCallback() {
      private val adUnitId: String = adUnitId
      private val requestView: RNDFPNativeAdRequestView = this@RNDFPNativeAdRequestView

      override fun onClosed() {
        requestView.sendEvent("onAdClosed", null)
      }

      override fun onClicked() {
        requestView.sendEvent("onAdOpened", null)
      }

      // Clearing adsLoading lets a later loadAds retry; JS receives a map shaped as error.message.
      override fun onFailed(code: Int, message: String?, uuid: String) {
        Timber.d("${hashCode()} onAdsLoadFailed: uuid:$uuid adUnitId:$adUnitId code:$code message:$message")
        requestView.adsLoading = false
        val event = Arguments.createMap()
        val error = Arguments.createMap()
        error.putString("message", message)

        event.putMap("error", error)
        requestView.sendEvent("onAdFailedToLoad", event)
      }

      // Stores the banner, registers this view for its app events, sends onSizeChange and then
      // onBannerViewLoaded, and then attaches the banner.
      override fun onBannerLoaded(publisherAdView: AdManagerAdView, uuid: String) {
        Timber.d("onBannerAdsLoaded: uuid:$uuid adUnitId:$adUnitId")
        requestView.bannerAdView = publisherAdView
        publisherAdView.appEventListener = requestView

        val size = publisherAdView.adSize
        val event = Arguments.createMap()
        event.putDouble("width", size.width.toDouble())
        event.putDouble("height", size.height.toDouble())
        requestView.sendEvent("onSizeChange", event)

        publisherAdView.adSize?.let {
          val width = it.width.toDouble()
          val height = it.height.toDouble()

          val eventBanner = Arguments.createMap()
          eventBanner.putDouble("width", width)
          eventBanner.putDouble("height", height)
          // The mediation adapter class name, or an empty string when the banner has no response
          // info.
          val networkFamilyName: String = publisherAdView.responseInfo?.run {
            mediationAdapterClassName
          } ?: ""
          eventBanner.putString("adNetworkClassName", networkFamilyName)

          val eventExtra = Arguments.createMap()
          eventExtra.putMap("banner", eventBanner)
          requestView.sendEvent("onBannerViewLoaded", eventExtra)
        }

        // If no container is set yet, showBannerAd returns, and setBannerViewContainer shows the
        // stored banner later.
        requestView.showBannerAd(
          requestView.bannerContainer,
          publisherAdView
        )
      }

      // The ad is stored first so that setNativeAdsView can bind it if the native ad view appears
      // after this callback.
      override fun onNativeLoaded(ad: NativeAd, uuid: String) {
        Timber.d("onNativeAdsLoaded: uuid: $uuid adUnitId: $adUnitId")

        // save ads for later use
        requestView.loadedNativeAd = ad

        val nativeAdData = Arguments.createMap()

        val adInfo = Arguments.createMap()
        // Only non-null fields are put, so JS sees absent keys rather than nulls.
        if (ad.headline != null) {
          adInfo.putString("headline", ad.headline)
        }
        if (ad.callToAction != null) {
          adInfo.putString("callToAction", ad.callToAction)
        }
        if (ad.icon != null) {
          adInfo.putString("icon", ad.icon?.uri.toString())
        }
        if (ad.body != null) {
          adInfo.putString("body", ad.body)
        }

        // Image URIs as strings; images without a URI are skipped.
        val images = Arguments.createArray()
        ad.images
          .map {
            it.uri
          }.filterNotNull()
          .forEach {
            images.pushString(it.toString())
          }

        adInfo.putArray("images", images)

        if (ad.starRating != null) {
          adInfo.putDouble("starRating", ad.starRating?.toDouble() ?: 0.0)
        }

        if (ad.store != null) {
          adInfo.putString("store", ad.store)
        }
        if (ad.price != null) {
          adInfo.putString("price", ad.price)
        }
        if (ad.advertiser != null) {
          adInfo.putString("advertiser", ad.advertiser)
        }

        if (ad.responseInfo?.mediationAdapterClassName != null) {
          adInfo.putString(
            "adNetworkClassName",
            ad
              .responseInfo
              ?.mediationAdapterClassName
          )
        }

        val hasImage = ad.mediaContent?.mainImage != null
        val hasVideo = ad.mediaContent?.videoController?.hasVideoContent() == true
        adInfo.putBoolean("hasImage", hasImage)
        adInfo.putBoolean("hasVideo", hasVideo)
        adInfo.putBoolean("hasMediaContent", hasImage || hasVideo)

        // Falls back to this view's own ratio when an image exists but the media has no ratio: a
        // 300 by 250 view gives 1.2. If the view is not laid out yet, its size is zero and the key
        // is left out.
        var aspectRatio = ad.mediaContent?.aspectRatio ?: 0f
        if (aspectRatio <= 0f && hasImage) {
          // has image but no aspectRatio
          ad.images.firstOrNull()?.let {
            if (requestView.width > 0 && requestView.height > 0) {
              aspectRatio = requestView.width.toFloat() / requestView.height.toFloat()
            }
          }
        }

        if (aspectRatio > 0f) {
          adInfo.putDouble("mediaAspectRatio", aspectRatio.toDouble())
        }

        nativeAdData.putMap("nativeAd", adInfo)
        requestView.sendEvent("onNativeAdLoaded", nativeAdData)

        // try show native ad
        requestView.showNativeAd(
          requestView.nativeAdView,
          ad
        )
      }
    })
  }

  /**
   * Puts the banner into the container; calling it again with the same pair re-attaches the same
   * banner.
   */
  fun showBannerAd(container: ViewGroup?, banner: AdManagerAdView?) {
    Timber.d("${this.hashCode()}onBannerLoaded: $uuid")

    if (container == null) {
      Timber.d("${this.hashCode()}onBannerLoaded: $uuid container null")
      return
    }

    if (banner == null) {
      Timber.d("${this.hashCode()}onBannerLoaded: $uuid banner null")
      return
    }
    // clear old
    container.removeAllViews()

    // clear parent
    (banner.parent as? ViewGroup)?.removeView(banner)

    // add to container
    container.addView(banner)
    Timber.d("${this.hashCode()}onBannerLoaded: $uuid done")
  }

  // show dismiss menu
  fun showDismissMenu(menuButton: Int) {
    // The button is looked up in the whole activity, and the non-null assertion throws if the id
    // is not found there.
    val adUnitId = adUnitID ?: return
    val activity = getActivity() ?: return

    val view = activity.findViewById<View>(menuButton)!!

    Blaster.logEvent("button_click_external_ads_menu", "placement_id", adUnitId)

    val popupMenu = PopupMenu(context, view).apply {
      menuInflater.inflate(R.menu.freeway_dfp_ad_dismiss, menu)
    }

    popupMenu.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.freeway_dfp_ad_dismiss -> {
          popupMenu.dismiss()
          // When the manager reports success, JS gets onDismiss with the ad unit id; otherwise
          // only a failure event is logged.
          if (dfpAdsManager.dismissAdsMenu(adUnitId)) {
            val eventExtra = Arguments.createMap()
            eventExtra.putString("adUnitId", adUnitId)
            sendEvent("onDismiss", eventExtra)
          } else {
            Blaster.logEvent("button_click_external_ads_menu_fail", "placement_id", adUnitId)
          }
          // Returning true marks the click as handled; any other item returns false.
          true
        }
        else -> false
      }
    }
    popupMenu.show()
  }

  /**
   * When no view is passed but an id was stored, the view is searched in the whole activity rather
   * than only under this view.
   */
  fun showNativeAd(nativeAdsView: NativeAdView?, ad: NativeAd?) {
    val activity = getActivity() ?: return

    val adView = if (nativeAdViewId > 0 && nativeAdsView == null) {
      // try find the view again
      activity.findViewById<NativeAdView>(
        nativeAdViewId
      )
    } else {
      nativeAdsView
    }

    if (adView == null) {
      Timber.d("${this.hashCode()}onNativeAdsLoaded: cancel adView null")
      return
    }

    if (ad == null) {
      Timber.d("${this.hashCode()}onNativeAdsLoaded: ad null")
      return
    }

    // Binds the ad's assets to the native ad view.
    adView.setNativeAd(ad)
    Timber.d("${this.hashCode()}onNativeAdsLoaded: done")
  }

  /**
   * The cast throws unless the context is a ReactContext; events are addressed to JS by this
   * view's id.
   */
  private fun sendEvent(event: String, params: WritableMap?) {
    val reactContext = context as ReactContext
    reactContext.getJSModule(
      RCTEventEmitter::class.java
    ).receiveEvent(id, event, params)
  }

  /**
   * Forwards the banner's app event name and info to JS.
   */
  override fun onAppEvent(name: String, info: String) {
    val params = Arguments.createMap()
    params.putString("name", name)
    params.putString("info", info)

    sendEvent("onAppEvent", params)
  }

  @SuppressLint("BinaryOperationInTimber")
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Timber.d(
      "${this.hashCode()} onAttachedToWindow:" +
        "\nuuid          : ${uuid}" +
        "\nisAdActive    : ${isAdActive}" +
        "\nautoLoad      : ${autoLoad} " +
        "\nnativeAdView  : ${nativeAdView?.hashCode()}" +
        "\nloadedNativeAd: ${loadedNativeAd?.hashCode()}"
    )

    // Because loadAds skips when an ad is already held, reattaching does not replace a loaded ad.
    if (isAdActive && autoLoad) {
      loadAds()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    Timber.d("${this.hashCode()} onDetachedFromWindow: uuid: ${uuid}")
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    Timber.d("${this.hashCode()} onLayout: ${changed} ${left} ${top} ${right} ${bottom}")
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    Timber.d("${this.hashCode()} onSizeChanged: ${w} ${h} ${oldw} ${oldh}")
    // Only a real size change posts the callback. It reads width and height when the frame runs,
    // not the w and h passed here, and lays this view out at its current bounds.
    if (w != oldw || h != oldh) {
      // re-measure and re-layout on the next frame with the new size
      Choreographer.getInstance().postFrameCallback {
        measure(
          View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
      }
    }
  }

  /**
   * findViewById searches only this view and its descendants, so before the child is added this
   * gives null and nothing is shown.
   */
  fun setBannerViewContainer(viewId: Int) {
    Timber.d("${this.hashCode()} setBannerViewContainer $viewId")

    bannerContainer = findViewById(viewId)

    // re-show ads
    showBannerAd(bannerContainer, bannerAdView)
  }

  @SuppressLint("BinaryOperationInTimber")
  fun setNativeAdsView(viewId: Int) {
    // The id is kept so showNativeAd can look the view up again in the activity.
    nativeAdViewId = viewId
    nativeAdView = findViewById(viewId)

    Timber.d(
      "${this.hashCode()} setNativeAdsView $viewId" +
        "\nnativeAdView:${nativeAdView?.hashCode()} " +
        "\nmediaView   :${nativeAdView?.mediaView?.hashCode()}" +
        "\nad          :${loadedNativeAd?.let {
          it.describeNativeAd()
        }}"
    )

    // Binds a native ad that was loaded before this view was found; with no ad yet this only logs.
    showNativeAd(nativeAdView, loadedNativeAd)
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
