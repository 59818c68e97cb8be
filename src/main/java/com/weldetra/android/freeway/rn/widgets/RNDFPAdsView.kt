/*
 * Hosts an ad in a React Native view group. When attached to a window, it asks the injected
 * BaseDFPAdsManager to load an ad for adUnitID in validAdSizes and adds the returned
 * AdManagerAdView as its child. Loads, failures, clicks, closes and sizes are reported to
 * JavaScript as events keyed by this view's id. Children are measured and placed by hand on the
 * frame after a size change. adUnitID, pageSource and validAdSizes are read at attach time, so
 * they must be set before then.
 */
package com.weldetra.android.freeway.rn.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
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
import com.weldetra.android.freeway.R
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.trion.di.Injection
import com.weldetra.log.Blaster
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd

import java.util.Objects
import java.util.UUID

import javax.inject.Inject

import timber.log.Timber

class RNDFPAdsView(context: Context) : ReactViewGroup(context) {

  @Inject
  lateinit var dfpAdsManager: BaseDFPAdsManager
  var testDevices: Array<String>? = null
  var validAdSizes: Array<AdSize>? = null

  var adUnitID: String? = null
  var adSize: AdSize? = null

  var pageSource = ""

  var customTargetMap = hashMapOf<String, String>()

  /**
   * Generated once per view and sent as the request id, so every load from this view uses the same
   * value.
   */
  val uuid: String = UUID.randomUUID().toString()

  /**
   * Null when the context is not a ThemedReactContext or has no current activity.
   */
  private fun getActivity() = (context as? ThemedReactContext)?.currentActivity

  init {
    // Runs in the constructor so that dfpAdsManager is set before onAttachedToWindow reads the
    // lateinit field.
    Injection.inject(context, this)
  }

  fun loadAds() {
    Timber.d("onLoadAdsCommand")
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // A child means a banner was already added, so attaching again after a detach does not load
    // again.
    if (childCount > 0) {
      Timber.d("onAttachedToWindow, ads already loaded.")
      return
    }

    // Nothing retries if the id is empty now; loading can only happen on a later attach.
    if (TextUtils.isEmpty(adUnitID)) {
      Timber.w("onAttachedToWindow, adUnit is id is null, give up load ads.")
      return
    }
    Timber.d("onAttachedToWindow, start load ads.")

    val uuid = uuid
    // This local copy shadows the property, so the callbacks below log the id used for this
    // request even if adUnitID changes later.
    val adUnitID = adUnitID
    val pageSource = pageSource

    val activity = getActivity()
    if (null == activity) {
      Timber.w("current activity is null, give up load ads.")
      return
    }
    Timber.d("loading ads, uuid: $uuid, adUnitId: $adUnitID")

    // A banner request in the view's valid sizes, with no native ad unit and no cache expiry.
    val config = AdRequestConfig(uuid, adUnitID!!, emptyList(), null, null, 0, null, false)
    config.adSizeArray = validAdSizes
    dfpAdsManager.loadAds(
        activity,
        config,
        pageSource,
        object : BaseDFPAdsManager.LoadAdsCallback() {
          // The manager reports no leaving of the app; the event is kept for the JS side.
          fun onAdLeftApplication() {
            sendEvent(this@RNDFPAdsView, "onAdLeftApplication", null)
          }

          override fun onClosed() {
            sendEvent(this@RNDFPAdsView, "onAdClosed", null)
          }

          override fun onClicked() {
            // A click is reported to JavaScript as onAdOpened.
            sendEvent(this@RNDFPAdsView, "onAdOpened", null)
          }

          override fun onFailed(errorCode: Int, message: String?, uuid: String) {
            val errorCodeString: String
            // Only the text reaches JavaScript, not the code: for example, ERROR_CODE_NO_FILL
            // sends the lack-of-inventory message, and unlisted codes send "Unknown error".
            errorCodeString = when (errorCode) {
              AdRequest.ERROR_CODE_INTERNAL_ERROR ->
                "Internal error, an invalid response was received from the ad server."
              AdRequest.ERROR_CODE_INVALID_REQUEST ->
                "Invalid ad request, possibly an incorrect ad unit ID was given."
              AdRequest.ERROR_CODE_NETWORK_ERROR ->
                "The ad request was unsuccessful due to network connectivity."
              AdRequest.ERROR_CODE_NO_FILL ->
                "The ad request was successful, but no ad was returned due to lack of ad inventory."
              else -> "Unknown error"
            }

            Timber.w("onAdsLoadFailed, uuid: $uuid, adUnitId: $adUnitID, reason: $errorCodeString")
            val error = Arguments.createMap()
            error.putString("message", errorCodeString)
            val event = Arguments.createMap()
            event.putMap("error", error)
            sendEvent(this@RNDFPAdsView, "onAdFailedToLoad", event)
          }

          override fun onBannerLoaded(adsView: AdManagerAdView, uuid: String) {
            Timber.d("onBannerAdsLoaded, uuid: $uuid, adUnitId: $adUnitID")
            // Adds the banner only to an empty container and only when it has no other parent;
            // either way, the size and loaded events below are still sent.
            if (childCount == 0 && adsView.parent == null) {
              addView(adsView)
            } else {
              Timber.w("banner view already added or this container already has an banner added")
            }

            val adSize = adsView.adSize
            sendSizeChange(this@RNDFPAdsView, adSize)
            emitEvent("onBannerViewLoaded", null)
          }

          override fun onNativeLoaded(unifiedNativeAd: NativeAd, uuid: String) {
            Timber.d("onNativeAdsLoaded, uuid: $uuid, adUnitId: $adUnitID")
            // A native ad adds no view and sends no size here, only the loaded event.
            sendEvent(this@RNDFPAdsView, "onBannerViewLoaded", null)
          }
        })
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Layout is posted to the next frame only when a dimension actually changed, and that callback
    // runs once.
    if (w != oldw || h != oldh) {
      Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
          layoutChildren(this@RNDFPAdsView)
          // Notifies global-layout listeners after the manual layout.
          this@RNDFPAdsView.viewTreeObserver.dispatchOnGlobalLayout()
        }
      })
    }
  }

  fun showDismissMenu(viewId: Int) {
    // Returns silently without an ad unit id or a current activity.
    if (adUnitID == null) return
    val placementId = adUnitID!!

    val activity = getActivity() ?: return
    val v = activity.findViewById<View>(viewId)
    // Throws NullPointerException if the activity has no view with viewId.
    Objects.requireNonNull(v)
    Blaster.logEvent("button_click_external_ads_menu", "placement_id", placementId)

    val menu = PopupMenu(context, v)
    menu.menuInflater.inflate(
        R.menu.freeway_dfp_ad_dismiss, menu.menu
    )
    menu.setOnMenuItemClickListener {
      val id = it.itemId
      val context = this@RNDFPAdsView.context
      // hide logs and opens the premium home with "adfree" and the placement; glow_ad logs and
      // opens the about-ads page with ACTION_VIEW.
      if (id == R.id.hide) {
        Blaster.logEvent("button_click_external_ads_menu_hide", "placement_id", placementId)
        NativeNavigatorUtil.openPremiumHome(context, "adfree", placementId)
      } else if (id == R.id.glow_ad) {
        Blaster.logEvent("button_click_external_ads_menu_about", "placement_id", placementId)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://company.example/about_ads")
        context.startActivity(intent)
      }
      menu.dismiss()
      true
    }
    menu.show()
  }

  fun emitEvent(
    eventName: String,
    event: WritableMap?
  ) {
    // Throws ClassCastException if the context is not a ReactContext; the event is sent against
    // this view's id so that JavaScript routes it to this component.
    val reactContext = context as ReactContext
    reactContext.getJSModule(RCTEventEmitter::class.java)
        .receiveEvent(id, eventName, event)
  }


  companion object {

    fun sendEvent(view: RNDFPAdsView, eventName: String, data: WritableMap?) {
      view.emitEvent(eventName, data)
    }

    /**
     * Forces each child to exactly the container's measured size at the top-left corner, so a
     * 320x50 container gives every child 320x50 at 0,0.
     */
    fun layoutChildren(view: RNDFPAdsView) {
      var i = 0
      while (i < view.childCount) {
        val child = view.getChildAt(i)
        child.measure(
            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.measuredHeight, View.MeasureSpec.EXACTLY)
        )
        child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        i++
      }
    }

    fun sendSizeChange(view: RNDFPAdsView, size: AdSize) {
      val context = view.context as ReactContext

      val width: Int
      val height: Int
      // Compared by identity: SMART_BANNER has no fixed dp size, so its pixel size for this
      // context is used instead.
      if (size === AdSize.SMART_BANNER) {
        // smart banners report their size in pixels, convert to dp
        width = PixelUtil.toDIPFromPixel(size.getWidthInPixels(context)).toInt()
        height = PixelUtil.toDIPFromPixel(size.getHeightInPixels(context)).toInt()
      } else {
        // Fixed sizes already hold dp, so a 300x250 banner sends width 300.0 and height 250.0.
        width = size.width
        height = size.height
      }

      val event = Arguments.createMap()
      event.putDouble("width", width.toDouble())
      event.putDouble("height", height.toDouble())

      view.emitEvent("onSizeChange", event)
    }
  }
}
