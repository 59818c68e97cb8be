/*
 * Hosts one ad from the injected ad manager inside a React Native view and reports the ad's
 * lifecycle to JavaScript as events on this view's id. The public fields configure the request and
 * are read only when the view is attached, so they must be set before that. onAttachedToWindow
 * starts loadAds once, and only while no child exists and an ad unit id is set. The banner
 * callback adds the ad view as the only child and reports its size in dp. onSizeChanged then
 * stretches every child to this view's measured size on the next frame.
 */
package com.weldetra.android.freeway.rn.ads

import android.app.Activity
import android.content.Context
import android.view.Choreographer
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.PixelUtil
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.facebook.react.views.view.ReactViewGroup
import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.ads.rest.GlowAdSize
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.prime.R
import com.weldetra.android.trion.di.Injection
import com.weldetra.log.Blaster
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber
import java.util.Objects
import java.util.UUID
import javax.inject.Inject

class RNDFPAdsView(context: Context) : ReactViewGroup(context) {

  @Inject
  lateinit var dfpAdsManager: BaseDFPAdsManager

  @Inject
  lateinit var iAppInfo: IAppInfo

  var testDevices: Array<String>? = null
  var validAdSizes: Array<AdSize>? = null
  var adUnitID: String? = null
  var apsSlotUUID: String? = null
  var apsAdSize: AdSize? = null
  var bsaConfigId: String? = null
  var bsaAccountId: String? = null
  var bsaServerUrl: String? = null
  var pageSource = ""
  var customTargetMap = hashMapOf<String, String>()
  /**
   * A random id made once per instance; it is passed to each request from this view and appears in
   * the logs.
   */
  private val viewUuid = UUID.randomUUID().toString()

  init {
    // Fills the lateinit fields during construction; using dfpAdsManager or iAppInfo before this
    // throws UninitializedPropertyAccessException.
    Injection.inject(context, this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // A child exists only after onBannerLoaded added one, so re-attaching an already loaded view
    // sends no second request.
    if (childCount > 0) {
      Timber.d("onAttachedToWindow: ads already loaded")
    } else if (adUnitID.isNullOrEmpty()) {
      Timber.d("onAttachedToWindow: no adUnitId, give up load ads")
    } else {
      Timber.d("onAttachedToWindow: start load ads uuid:$viewUuid adUnitId:$adUnitID")
      // The `!!` relies on the check above, because adUnitID is a mutable property that smart
      // casts do not cover.
      loadAds(uuid = viewUuid, adUnitId = adUnitID!!, pageSource = pageSource,
          activity = activity)
    }
  }

  private fun loadAds(uuid: String, adUnitId: String, pageSource: String,
                      activity: Activity?) {
    // Happens when the context is not a ThemedReactContext or has no current activity; the load
    // then stops without any event to JS.
    if (activity == null) {
      Timber.d("loadAds: current activity is null, give up")
      return
    }
    Timber.d("loadAds: uuid: $uuid, adUnitId: $adUnitId")
    // Copies apsAdSize's width and height into a GlowAdSize; a null apsAdSize gives a null size.
    val adSize: GlowAdSize? = apsAdSize?.let {
      GlowAdSize().apply {
        width = it.width
        height = it.height
      }
    }

    // start dfp requests
    val config = AdRequestConfig(uuid, adUnitId, emptyList(), adSize, apsSlotUUID, 0, null, false)
    // A new array copied from validAdSizes, or an empty one if it is unset.
    config.adSizeArray = bannerAdSize
    config.customParams = customTargetMap

    val loadAdsCallback = object : BaseDFPAdsManager.LoadAdsCallback() {
      override fun onClicked() {
        sendEvent("onAdOpened", null)
      }

      override fun onClosed() {
        sendEvent("onAdClosed", null)
      }

      override fun onFailed(code: Int, message: String?, uuid: String) {
        Timber.d("onAdsLoadFailed: uuid:$uuid adUnitId:$adUnitId code:$code message:$message")
        val event = Arguments.createMap().apply {
          val errorMap = Arguments.createMap()
          errorMap.putString("message", message)
          putMap("error", errorMap)
        }
        sendEvent("onAdFailedToLoad", event)
      }

      override fun onBannerLoaded(publisherAdView: AdManagerAdView, uuid: String) {
        Timber.d("onBannerAdsLoaded: uuid:$uuid adUnitId:$adUnitId")

        // Adding a view that already has a parent throws IllegalStateException, and a second
        // banner must not stack on the first, so both cases are only logged.
        if (childCount == 0 && publisherAdView.parent == null) {
          addView(publisherAdView)
        } else {
          Timber.d("banner view already added or this container already has an banner added")
        }

        val reactContext = context as ReactContext

        val adSize: AdSize = publisherAdView.adSize

        val width: Int
        val height: Int

        // A smart banner's width and height fields do not hold real sizes, so the pixel size is
        // resolved for the context and converted to dp. For example, 1080 px at density 2.625
        // gives 411.43, truncated to 411.
        if (adSize == AdSize.SMART_BANNER) {
          width = PixelUtil.toDIPFromPixel(adSize.getWidthInPixels(reactContext)).toInt()
          height = PixelUtil.toDIPFromPixel(adSize.getHeightInPixels(reactContext)).toInt()
        } else {
          width = adSize.width
          height = adSize.height
        }

        val event = Arguments.createMap()
        event.putDouble("width", width.toDouble())
        event.putDouble("height", height.toDouble())
        sendEvent("onSizeChange", event)
        // also emit onBannerViewLoaded for all admanager ads
        sendEvent("onBannerViewLoaded", null)
      }

      override fun onNativeLoaded(ad: NativeAd, uuid: String) {
        Timber.d("onNativeAdsLoaded: uuid: $uuid adUnitId: $adUnitId")
        // A native ad is never added as a child; JS only learns that it loaded, and no size event
        // is sent.
        sendEvent("onBannerViewLoaded", null)
      }
    }

    dfpAdsManager.loadAds(activity, config, pageSource, loadAdsCallback)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // On a size change, each child is measured at exactly this view's measured size on the next
    // frame and placed at 0,0. Global layout is then dispatched so that listeners see the result.
    if (w != oldw || h != oldh) {
      Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
          if (childCount > 0) {
            for (i in 0 until childCount) {
              val child = getChildAt(i)
              child.measure(
                  MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                  MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
              child.layout(0, 0, child.measuredWidth, child.measuredHeight)
            }
          }
          viewTreeObserver.dispatchOnGlobalLayout()
        }
      })
    }
  }

  private fun sendEvent(eventName: String, params: WritableMap?) {
    val reactContext = context as ReactContext
    // The event is addressed by this view's id, so only the matching JS component receives it.
    reactContext
        .getJSModule(RCTEventEmitter::class.java)
        .receiveEvent(id, eventName, params)
  }

  fun showDismissMenu(t: Int) {
    // Returns without showing a menu if there is no ad unit id or no current activity.
    val adUnitId = adUnitID ?: return
    val activity = activity ?: return
    // t is a view id looked up in the whole activity, not only in this view; requireNonNull throws
    // NullPointerException if nothing has that id.
    val view = activity.findViewById<View?>(t)
    val dismissButton = Objects.requireNonNull<View>(view)
    Blaster.logEvent("button_click_external_ads_menu", "placement_id", adUnitId)
    val dfpAdsPopupMenu = PopupMenu(context, dismissButton)
    dfpAdsPopupMenu.menuInflater.inflate(R.menu.freeway_dfp_ad_dismiss, dfpAdsPopupMenu.menu)
    // Every item logs its title and calls contactSupportDismissAd, whichever item was picked;
    // returning false marks the click as not consumed.
    dfpAdsPopupMenu.setOnMenuItemClickListener { item ->
      Blaster.logEvent("button_click_external_ads_report", "placement_id", adUnitId,
          "reason", item?.title?.toString(), "click_location", "menu")
      dfpAdsManager.contactSupportDismissAd(adUnitId)
      false
    }
    dfpAdsPopupMenu.show()
  }

  private val activity: Activity?
    get() {
      if (context == null) return null
      return if (context is ThemedReactContext) {
        (context as ThemedReactContext).currentActivity
      } else {
        null
      }
    }

  private val bannerAdSize: Array<AdSize>
    get() {
      val list = mutableListOf<AdSize>()
      validAdSizes?.forEach {
        list.add(it)
      }
      return list.toTypedArray()
    }
}
