/*
 * Serves Amazon banner ads through AdMob's custom-event mediation. requestBannerAd reads app_id
 * and floor_price from the AdMob server parameter, which it parses as a URL query. It passes the
 * app id to AdRegistration, builds an AdLayout sized from the AdMob size, and attaches a listener
 * that turns Amazon callbacks into CustomEventBannerListener calls. The adLayout field is shared
 * across requests and cleared only by onDestroy.
 */
package com.weldetra.android.ads.adapters

import android.content.Context
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup

import com.amazon.device.ads.Ad
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdLayout
import com.amazon.device.ads.AdListener
import com.amazon.device.ads.AdProperties
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.AdSize
import com.amazon.device.ads.AdTargetingOptions
import com.amazon.device.ads.StringUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener

import java.util.HashMap

class AmazonBannerAdapter : CustomEventBanner {
  /**
   * Created on the first request and reused by later ones, so its size stays that of the first
   * request until onDestroy nulls it.
   */
  private var adLayout: AdLayout? = null
  override fun onPause() {}
  override fun onResume() {}
  override fun onDestroy() {
    if (adLayout != null) {
      adLayout!!.d()
      adLayout = null
    }
  }

  override fun requestBannerAd(
    context: Context,
    listener: CustomEventBannerListener,
    serverParameter: String?,
    size: com.google.android.gms.ads.AdSize,
    mediationAdRequest: MediationAdRequest,
    customEventExtras: Bundle?
  ) {
    val parameters: MutableMap<String, String?>
    // An empty or null server parameter yields an empty map, which then fails the app_id check
    // below.
    if (TextUtils.isEmpty(serverParameter)) {
      parameters = HashMap()
    } else {
      val sanitizer = UrlQuerySanitizer()
      // No parameter names are registered with the sanitizer, so without this every parameter
      // would be dropped.
      sanitizer.setAllowUnregisteredParamaters(true)
      sanitizer.parseQuery(serverParameter)
      val params = sanitizer.parameterList
      parameters = HashMap()
      // A repeated name overwrites the earlier value, so "app_id=a&app_id=b" keeps b.
      for (p in params) {
        val name: String = p.mParameter
        val value: String = p.mValue
        parameters[name] = value
      }
    }
    val appId = parameters["app_id"]
    val price = parameters["floor_price"]
    // Without an app id the request fails as invalid, and no layout or listener is set up.
    if (TextUtils.isEmpty(appId)) {
      Log.e(
        TAG,
        "appKey can not be extracted. " +
            "Please check your configuration on AdMob dashboard."
      )
      listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST)
      return
    }
    AdRegistration.b.a.c.a(appId)
    if (adLayout == null) {
      // The AdMob width and height in dp pick the Amazon size, while the layout params use the
      // same size in pixels for this context.
      adLayout = AdLayout(context, getAdSizeForValues(size.width, size.height))
      adLayout!!.layoutParams = ViewGroup.LayoutParams(
        size.getWidthInPixels(context),
        size.getHeightInPixels(context)
      )
    }
    adLayout!!.setListener(object : AdListener {
      override fun b(ad: Ad) {
        listener.onAdClicked()
        listener.onAdOpened()
      }

      override fun a(ad: Ad) {
        listener.onAdClosed()
      }

      // Maps Amazon errors onto AdMob codes: NETWORK_ERROR and NETWORK_TIMEOUT both become a
      // network error, and any unlisted code becomes an internal error.
      override fun a(ad: Ad, error: AdError) {
        val errorCode = error.a
        if (errorCode == AdError.ErrorCode.NO_FILL) {
          listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL)
        } else if (errorCode == AdError.ErrorCode.NETWORK_ERROR ||
          errorCode == AdError.ErrorCode.NETWORK_TIMEOUT
        ) {
          listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR)
        } else if (errorCode == AdError.ErrorCode.REQUEST_ERROR) {
          listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST)
        } else {
          listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR)
        }
      }

      override fun a(ad: Ad, adProperties: AdProperties) {
        // Hands AdMob whatever layout the field holds when this callback runs.
        listener.onAdLoaded(adLayout)
      }
    })
    val adTargetingOptions = AdTargetingOptions()
    // The floor price goes under the "ec" targeting key only when floor_price was present and
    // non-empty.
    if (!TextUtils.isEmpty(price)) {
      if (StringUtils.b("ec")) {
        throw IllegalArgumentException("Option Key must not be null or empty string")
      }
      if (price != null) {
        adTargetingOptions.a.put("ec", price)
      } else {
        adTargetingOptions.a.remove("ec")
      }
    }
    adLayout!!.a(adTargetingOptions)
  }

  companion object {
    private const val TAG = "AmazonBannerAdapter"

    @JvmStatic
    fun getAdSizeForValues(width: Int, height: Int): AdSize? {
      if (width == 320 && height == 50) {
        return AdSize.j
      } else if (width == 300 && height == 250) {
        return AdSize.k
      } else if (width == 728 && height == 90) {
        return AdSize.m
      } else if (width == 600 && height == 90) {
        return AdSize.l
      } else if (width == 1024 && height == 50) {
        return AdSize.n
      }
      return null
    }
  }
}
