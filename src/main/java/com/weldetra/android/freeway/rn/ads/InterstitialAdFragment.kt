/*
 * Shows one cached interstitial ad from InterstitialAdsManager in a frameless, transparent
 * full-screen dialog. onViewCreated takes the cached ad and its request config, dismisses itself
 * when nothing is cached, and otherwise picks a layout. A native ad uses the video or image layout
 * depending on its media, and a banner ad uses the banner layout. Each layout is inflated from a
 * ViewStub on first use, found through viewCache, and filled by the DFPAdsViewImpl fill methods. A
 * coroutine then removes the ad from the cache. onDestroy reads that empty cache when deciding
 * whether to destroy the ad.
 */
package com.weldetra.android.freeway.rn.ads

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.weldetra.android.ads.DFPAdsViewImpl
import com.weldetra.android.ads.DFPAdsViewImpl.AdsViewHolder
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prime.R
import com.weldetra.android.swerve.util.PixelUtils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import timber.log.Timber

open class InterstitialAdFragment : DialogFragment(), DFPAdsViewImpl {
  /**
   * Maps view ids to found views for the current view hierarchy and is cleared in onDestroyView.
   */
  private val viewCache = SparseArray<View>()

  @Inject
  lateinit var adManager: InterstitialAdsManager

  private fun getCachedView(@IdRes viewId: Int): View? {
    // A stored null reads as a miss, so ids not yet present are looked up again on later calls,
    // and a root inflated from a stub is still found.
    return viewCache[viewId] ?: view?.findViewById<View>(viewId).also {
      viewCache.put(viewId, it)
    }
  }

  override fun isHostActive() = isAdded

  // type: 0 = image, 1 = video, anything else = banner
  fun prepareViewHolder(type: Int): AdsViewHolder? {

    // Hides all three roots first so that only the root chosen below becomes visible.
    val rootImage = getCachedView(R.id.rootImage)
    rootImage?.visibility = View.GONE
    val rootVideo = getCachedView(R.id.rootVideo)
    rootVideo?.visibility = View.GONE
    val rootBanner = getCachedView(R.id.rootBanner)
    rootBanner?.visibility = View.GONE

    val root: View? = when (type) {
      AD_TYPE_IMAGE -> {
        val existing = getCachedView(R.id.rootImage)
        // If the root is not in the hierarchy yet, its ViewStub is inflated. An Error during
        // inflation is logged and gives null.
        existing ?: try {
          view?.findViewById<ViewStub>(R.id.stubImage)?.inflate()
        } catch (err: Error) {
          Timber.d("@prepareViewHolder inflate error: $err")
          null
        }
      }
      1 -> {
        val existing = getCachedView(R.id.rootVideo)
        existing ?: try {
          view?.findViewById<ViewStub>(R.id.stubVideo)?.inflate()
        } catch (err: Error) {
          Timber.d("@prepareViewHolder inflate error: $err")
          null
        }
      }
      else -> {
        val existing = getCachedView(R.id.rootBanner)
        existing ?: try {
          view?.findViewById<ViewStub>(R.id.stubBanner)?.inflate()
        } catch (err: Error) {
          Timber.d("@prepareViewHolder inflate error: $err")
          null
        }
      }
    }

    // Without a root the caller gets null and skips filling the ad.
    if (root == null) {
      Timber.d("@fillAdPublisherView np root")
      return null
    }
    root.visibility = View.VISIBLE
    // Only type 2 builds a banner holder around the publisher container; every other type builds a
    // native holder.
    return if (type == 2) {
      AdsViewHolder(
          _publisherAdViewContainer = root.findViewById(R.id.publisherAdViewContainer),
          _buttonMore = root.findViewById<View>(R.id.buttonMore),
          viewRoot = root
      )
    } else {
      // The native root may itself be the NativeAdView or may contain one with id adView.
      val nativeAd: NativeAdView = (root as? NativeAdView) ?: root.findViewById(R.id.adView)
      val labelAd = nativeAd.findViewById<TextView>(R.id.sponsoredLabel)
      val imgAvatar = nativeAd.findViewById<ImageView>(R.id.imageViewAvatar)
      val headline = nativeAd.findViewById<TextView>(R.id.adHeadline)
      val body = nativeAd.findViewById<TextView>(R.id.adDesc)
      val actionText = nativeAd.findViewById<TextView>(R.id.textAction)
      val adMediaView = nativeAd.findViewById<MediaView>(R.id.adMedia)
      val buttonMore = nativeAd.findViewById<View>(R.id.adMore)
      AdsViewHolder(
          _nativeAdView = nativeAd,
          _mediaView = adMediaView,
          _adHeader = headline,
          _adDesc = body,
          _adAction = actionText,
          _adAvatar = imgAvatar,
          _adSponsor = labelAd,
          _adMore = buttonMore
      )
    }
  }

  /**
   * Premium users get no ads.
   */
  override fun shouldShowAds() = !adManager.isPremium()

  override fun onMoreClick(context: Context, itemView: View, adId: String) {
    super.onMoreClick(context, itemView, adId)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so adManager is set before any later lifecycle
    // callback uses it.
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeOverlay_AppCompat_Transparent)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The ad is destroyed only when the cache is empty. onViewCreated empties it, so an ad whose
    // view was never created stays cached.
    if (adManager.getCachedIAd2() == null) {
      adManager.adRequestConfig?.uuid?.let {
        adManager.destroyAd(it)
      }
    }
  }

  override fun onDestroyView() {
    // Drops references to the old hierarchy so a recreated view is looked up fresh.
    viewCache.clear()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
      // Dismissing with state loss allowed avoids an exception if the click arrives after state
      // was saved.
      dismissAllowingStateLoss()
    }

    val iad = adManager.getCachedIAd2()
    // With nothing cached there is nothing to show, so the dialog closes at once.
    if (iad == null) {
      dismissAllowingStateLoss()
      return
    }
    // Assumes a request config always exists while an ad is cached.
    val params = adManager.adRequestConfig!!
    val nativeAd = iad.nativeAd
    // A native ad takes precedence, and the banner is used only when nativeAd is null. A native ad
    // without media content shows nothing.
    if (nativeAd != null) {
      val adUnitId = params.adUnitId
      val content = nativeAd.mediaContent
      if (content != null) {
        val adType = if (content.hasVideoContent()) {
          1
        } else {
          AD_TYPE_IMAGE
        }
        prepareViewHolder(adType)?.let {
          fillNativeAdView(nativeAd, it, adUnitId)
          // Only the image and video layouts have an action container; the banner has none.
          val actionContainer: View? = when (adType) {
            AD_TYPE_IMAGE -> getCachedView(R.id.rootImage)
            1 -> getCachedView(R.id.rootVideo)
            else -> null
          }?.findViewById(R.id.adsActionContainer)
          val context = context
          val animator = if (actionContainer != null && context != null) {
            val screenHeight = context.resources.displayMetrics.heightPixels
            // The visible band runs from 24 dp below the screen top to the screen bottom. At
            // density 2.625, for example, that is 63 px.
            val minTopOffset = PixelUtils.dpToPx(24, context.resources).toInt()
            val defaultTextColor = ContextCompat.getColor(context, android.R.color.white)
            val emphasizeColor = ContextCompat.getColor(context, R.color.colorAccent)
            AdsActionAnimationController(actionContainer,
                screenHeight, minTopOffset, defaultTextColor, emphasizeColor)
          } else {
            null
          }
          // The position is checked once, 200 ms after setup, which gives layout time to place the
          // container before getLocationOnScreen runs.
          animator?.containerView?.postDelayed(animator::checkLocation, 200)
        }
      }
    } else {
      iad.bannerAd?.let { bannerAd ->
        val adUnitId = params.adUnitId
        prepareViewHolder(2)?.let {
          fillBannerAdView(bannerAd, it, adUnitId)
        }
      }
    }
    // Clearing the cache after the views are filled leaves it empty, which onDestroy reads as the
    // signal to destroy the ad by uuid.
    lifecycleScope.launch {
      adManager.removeCachedIAd()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.interstitial_ad_fragment, container, false)
  }

  override fun openAdFree(adId: String) {
    // Opens the premium screen with source "adfree" and a label carrying the ad id.
    NativeNavigatorUtil.openPremiumHome(context, "adfree",
        "dfp-ad:$adId")
  }

  companion object {
    /**
     * Image type code. Video and banner use the literals 1 and 2.
     */
    const val AD_TYPE_IMAGE = 0
  }
}
