/*
 * Shows one native ad inside a React Native screen. Props from the manager set the section URL,
 * the style and the active flag. Once the view has a ScrollView ancestor, loadAd starts a section
 * request, and the SDK answers through onAdImpression or onSectionReady. Both callbacks lead to
 * renderAd, which inflates a layout chosen by ad type and style, or a 1x1 placeholder when no data
 * arrived, then binds it to the SDK and reports a height to JavaScript. Together, adData,
 * isLoadingAd, isAdRendered and isPlaceholderShown decide whether an attach, a prop change or a
 * callback starts a new load or retries rendering.
 */
package com.weldetra.android.freeway.rn.ads

import android.content.Context
import android.text.TextUtils
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import app.click.ClickDispatcher
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.facebook.react.views.view.ReactViewGroup
import com.weldetra.android.ads.debug.AdsDebugConfig
import com.weldetra.android.freeway.rn.ads.RNNativoAdViewManager.Companion.EVENT_AD_LOADED
import com.weldetra.android.freeway.rn.ads.RNNativoAdViewManager.Companion.EVENT_APP_EVENT
import com.weldetra.android.freeway.rn.ads.RNNativoAdViewManager.Companion.EVENT_SIZE_CHANGE
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvBannerView
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvCommentsVideo
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvLandingPage
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvNativeAdsView
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvNativeCommentsView
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvSectionAdapter
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvVideo
import com.weldetra.android.prime.R
import com.google.android.gms.ads.admanager.AppEventListener
import react.ads.frame.ReactAdFrameCallback
import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.ntvadtype.NtvBaseInterface
import net.sydalor.sdk.ntvcore.NtvAdData
import timber.log.Timber
import kotlin.random.Random

class RNNativoAdView(context: Context) : ReactViewGroup(context),
  RNNtvSectionAdapter.AdsLoadCallback, AppEventListener {

  companion object {
    const val DEFAULT_AD_VIEW_ID = 0
  }

  private var adData: NtvAdData? = null
  private var isLoadingAd = false
  private var sectionAdapter: RNNtvSectionAdapter? = null
  private var isAdRendered = false
  private var isPlaceholderShown = false
  private var isAdActive = true
  var sectionUrl = ""
    private set
  private var adStyle = ""
  /**
   * Chosen once per view in [0, Int.MAX_VALUE). The same value goes to the adapter in loadAd and
   * to the placement call in renderAd.
   */
  private val placementIndex = Random.nextInt(0, Int.MAX_VALUE)
  private var clickableViewId = R.id.adsMore
  /**
   * Both ids stay R.id.adsMore until setAdStyle picks style-specific ids for inFeed, post or
   * comments.
   */
  private var videoViewId = R.id.adsMore
  private var bannerViewId = RNNtvBannerView.buttonMoreId
  /**
   * Height in dp of a 16:9 area as wide as the screen. For a 360 dp wide screen: 360 / 16 * 9 =
   * 202.5, truncated to 202.
   */
  private val adHeight = (resources.configuration.screenWidthDp/16f*9f).toInt()

  /**
   * Runs only when the context is a ThemedReactContext with a current activity. Debug preferences
   * are read first, so the test flag is current before the SDK calls.
   */
  init {
    val activity = (context as? ThemedReactContext)?.currentActivity
    if (activity != null) {
      AdsDebugConfig.loadFromPrefs(activity)
      if (AdsDebugConfig.navitoTestEnabled) {
        NativoSDK.c().b(AdsDebugConfig.adType)
      }
      NativoSDK.c().a()
      NativoSDK.c().k(RNNtvLandingPage())
    }
  }

  /**
   * Success callback from the section adapter. It stores the data, sends onAdLoaded with
   * availability and title fields, then renders in visible mode. isLoadingAd is cleared even when
   * adData is null, and in that case nothing is rendered.
   */
  override fun onAdImpression(s: String?, page: Int, adData: NtvAdData?) {
    Timber.d("onReceiveAd: $page")
    if (adData != null) {
      this.adData = adData
      // notify rn side with adData
      val adDataProp = Arguments.createMap()
      adDataProp.putBoolean("isAdContentAvailable", adData.a)
      adDataProp.putBoolean("isPlaceholder", false)
      adDataProp.putString("title", adData.c)
      val map = Arguments.createMap()
      map.putMap("adData", adDataProp)
      sendEvent(EVENT_AD_LOADED, map)
      renderAd(true)
    }
    isLoadingAd = false
  }

  /**
   * Starts at the view itself and walks up the parent chain. Returns the first ScrollView found,
   * or null when a parent is missing or is not a View.
   */
  private fun findScrollView(view: View) : ScrollView? {
    if (view is ScrollView) {
      return view
    }
    val parent = view.parent
    if (parent != null && parent is View) {
      return findScrollView(parent)
    }
    return null
  }

  /**
   * Returns early until there is a ScrollView ancestor and loadAd has created an adapter. With
   * showView true, it inflates a layout only when this view has no child. With showView false, it
   * adds a 1x1 placeholder and uses this view itself as the ad view. A placeholder is removed
   * first when real content is to be shown.
   */
  private fun renderAd(showView: Boolean) {
    Timber.d("onAdLoaded")
    val scrollView = findScrollView(this) ?: return
    val adapter = sectionAdapter ?: return
    if (showView && isPlaceholderShown) {
      removeAllViews()
      isPlaceholderShown = false
    }
    // A child left from an earlier render is reused without inflating again. In that case
    // clickViewId stays the general clickable id, even for video or banner ads.
    var adView = getChildAt(0)
    var clickViewId = clickableViewId
    if (adView == null) {
      // inflate view
      if (showView) {
        // Without a style or an ad type nothing is inflated, so adView stays null. The method then
        // returns below without sending any size.
        if (!TextUtils.isEmpty(adStyle)) {
          val adSdkType = adData?.a()
          if (adSdkType != null) {
            removeAllViews()
            // NtvAdType ordinals: 0, 1 and 5 native, 2 and 3 video, 4 banner
            when (adSdkType.ordinal) {
              0, 1, 5 -> {
                Timber.d("onAdLoaded inflate: RNNtvNativeAdsView")
                if (adStyle == "comments") {
                  LayoutInflater.from(context)
                      .inflate(RNNtvNativeCommentsView.layoutId3, this, true)
                } else {
                  LayoutInflater.from(context)
                      .inflate(RNNtvNativeAdsView.layoutId, this, true)
                }
                clickViewId = clickableViewId
              }
              2, 3 -> {
                Timber.d("onAdLoaded inflate: RNNtvVideo")
                if (adStyle == "comments") {
                  LayoutInflater.from(context)
                    .inflate(RNNtvCommentsVideo.layoutId2, this, true)
                } else {
                  LayoutInflater.from(context).inflate(RNNtvVideo.layoutId, this, true)
                }
                clickViewId = videoViewId
              }
              4 -> {
                Timber.d("onAdLoaded inflate: RNNtvBannerView")
                LayoutInflater.from(context).inflate(RNNtvBannerView.layoutId, this, true)
                clickViewId = bannerViewId
              }
              else -> {}
            }
          } else {
            Timber.d("onAdLoaded error: adType is null")
          }
        } else {
          Timber.d("onAdLoaded error: adStyle is null")
        }
        // inflate with attachToRoot true adds the layout to this view, so it is read back as the
        // first child. It is null when no branch inflated anything.
        adView = getChildAt(0)
      } else {
        // add a 1x1 placeholder view
        removeAllViews()
        // Inflated without attaching, so its layout params can be replaced with 1x1 before
        // addView.
        val view = LayoutInflater.from(context).inflate(RNNtvNativeAdsView.layoutId, this, false)
        view.layoutParams = ViewGroup.LayoutParams(1, 1)
        addView(view)
        isPlaceholderShown = true
        // The click listener and the SDK binding below then target this whole view.
        adView = this
      }
    }
    if (adView == null) {
      Timber.d("onAdLoaded error: adView is null")
      return
    }
    // set clickable view
    val activity = (context as? ThemedReactContext)?.currentActivity
    if (activity != null) {
      adView.findViewById<View>(clickViewId)?.setOnClickListener(
          ClickDispatcher(activity, this, 4)
      )
    }
    val adType = adData?.a()
    // Picks the SDK view class by ad type and style. Any unmatched pair, including a null type or
    // an unknown style, falls back to RNNtvNativeAdsView.
    val sdkAdView: NtvBaseInterface = when (adType?.ordinal) {
      0, 1, 5 -> {
        when (adStyle) {
          "inFeed", "post" -> RNNtvNativeAdsView()
          "comments" -> RNNtvNativeCommentsView()
          else -> null
        }
      }
      2, 3 -> {
        when (adStyle) {
          "inFeed", "post" -> RNNtvVideo()
          "comments" -> RNNtvCommentsVideo()
          else -> null
        }
      }
      4 -> RNNtvBannerView()
      else -> null
    } ?: RNNtvNativeAdsView()
    sdkAdView.M(adView)
    Timber.d("onAdLoaded: call placeAdInView: $sectionUrl, index: $placementIndex")
    NativoSDK.c().h(sdkAdView, scrollView, sectionUrl, placementIndex, adapter)
    if (showView) {
      // The local adHeight shadows the field, so this.adHeight is the 16:9 value. A positive
      // adData.F plus 48 is sent when present. Otherwise the sent height is 150 plus a base: the
      // 16:9 height for in-feed video types, 0 for other types, or the 16:9 height minus 23 for
      // comments. On a 360 dp screen, a comments ad without F sends 202 - 23 + 150 = 329.
      var adDataHeight = adData?.F ?: 0
      var adHeight = if (arrayOf(
          NtvAdData.NtvAdType.IN_FEED_VIDEO,
          NtvAdData.NtvAdType.IN_FEED_AUTO_PLAY_VIDEO
        ).contains(adData?.a())) {
        this.adHeight
      } else {
        0
      }
      if (adStyle == "comments") {
        adHeight = this.adHeight - 23
      }
      if (adDataHeight > 0) {
        adDataHeight += 48
        sendSizeChange(adDataHeight)
      } else {
        adHeight += 150
        sendSizeChange(adHeight)
      }
    } else {
      // The placeholder path always reports a height of 1.
      sendSizeChange(1)
    }
    // Also set after the placeholder. That stops the !isAdRendered retries in onSectionReady,
    // onAttachedToWindow and setAdStyle. onAdImpression still renders unconditionally and replaces
    // the placeholder.
    isAdRendered = true
  }

  /**
   * Needs a ScrollView ancestor and a non-empty section URL; otherwise it returns without setting
   * isLoadingAd. Each call replaces the adapter with a new one that calls back into this view.
   */
  fun loadAd() {
    Timber.d("performLoadAd")
    val scrollView = findScrollView(this) ?: return
    if (TextUtils.isEmpty(sectionUrl)) {
      return
    }
    isLoadingAd = true
    sectionAdapter = RNNtvSectionAdapter(
      context,
      placementIndex,
      scrollView,
      RNNtvLandingPage(),
      this
    )
    Timber.d("performLoadAd: sectionUri $sectionUrl, index $placementIndex")
    NativoSDK.c().i(sectionUrl, sectionAdapter)
  }

  private fun sendEvent(eventName: String, map: WritableMap) {
    Timber.d("sendEvent: $eventName")
    (context as ReactContext)
      .getJSModule(RCTEventEmitter::class.java)
      .receiveEvent(
        id,
        eventName,
        map
      )
  }

  /**
   * The width is the screen width in dp, not this view's measured width.
   */
  private fun sendSizeChange(height: Int) {
    val width = resources.configuration.screenWidthDp
    val params = Arguments.createMap()
    params.putDouble("width", width.toDouble())
    params.putDouble("height", height.toDouble())

    sendEvent(EVENT_SIZE_CHANGE, params)
  }

  /**
   * If nothing has been rendered yet, takes the placeholder path of renderAd. A later
   * onAdImpression can still show the real ad.
   */
  override fun onSectionReady(s: String?, page: Int) {
    Timber.d("onFail: $page")
    if (!isAdRendered) {
      renderAd(false)
    }
    isLoadingAd = false
  }

  /**
   * Forwards the name and info strings unchanged to JavaScript as onAppEvent.
   */
  override fun onAppEvent(name: String, info: String) {
    Timber.d("onAppEvent")
    val map = Arguments.createMap()
    map.putString("name", name)
    map.putString("info", info)
    sendEvent(EVENT_APP_EVENT, map)
  }

  override fun onAttachedToWindow() {
    Timber.d("onAttachedToWindow")
    super.onAttachedToWindow()
    // onAttachedToWindow, check if need to call performLoadAd
    if (isAdActive && !isLoadingAd && adData == null) {
      loadAd()
    } else if (!isAdRendered && adData != null) {
      Timber.d("try render again in onAttachedToWindow")
      renderAd(true)
    }
  }

  override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(width, height, oldw, oldh)
    // Posts a ReactAdFrameCallback for the next frame only when the size actually changed.
    if (width != oldw || height != oldh) {
      Choreographer.getInstance().postFrameCallback(
        ReactAdFrameCallback(
          this,
          2
        )
      )
    }
  }

  fun setAdStyle(adStyle: String) {
    Timber.d("setAdStyle: $adStyle")
    // Empty or unchanged styles are ignored. Any other style is stored but leaves the click ids as
    // they were. renderAd then inflates the in-feed layouts for it, while the SDK view falls back
    // to RNNtvNativeAdsView.
    if (!TextUtils.isEmpty(adStyle) && this.adStyle != adStyle) {
      this.adStyle = adStyle
      when (adStyle) {
        "inFeed", "post" -> {
          clickableViewId = RNNtvNativeAdsView.buttonMoreId
          videoViewId = RNNtvVideo.buttonMoreId
        }
        "comments" -> {
          clickableViewId = RNNtvNativeCommentsView.buttonMoreId3
          videoViewId = RNNtvCommentsVideo.buttonMoreId2
        }
      }
      // start render view if the ad is already loaded
      if (!isAdRendered && adData != null) {
        Timber.d("try render again")
        renderAd(true)
      }
    }
  }

  fun setIsAdActive(isActive: Boolean) {
    Timber.d("setIsAdActive: $isActive")
    isAdActive = isActive
    // re-activate, check if need to call performLoadAd
    if (isAdActive && !isLoadingAd && adData == null && isAttachedToWindow) {
      loadAd()
    }
  }

  /**
   * Only stores the URL, so changing it does not start a load by itself. Loading waits for attach
   * or setIsAdActive. When the test unit debug flag is on, a fixed URL replaces the prop value.
   */
  fun setSectionUrl(sectionUrl: String) {
    Timber.d("setSectionUrl: $sectionUrl")
    // load debug config
    AdsDebugConfig.loadFromPrefs(context)
    this.sectionUrl =
      if (AdsDebugConfig.navitoTestUnitIdEnabled) "http://www.sydalor.net/test/" else sectionUrl
  }
}
