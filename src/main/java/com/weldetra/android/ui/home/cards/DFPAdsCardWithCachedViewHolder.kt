/*
 * Builds a DFPAdsViewImpl.AdsViewHolder for an ad card. It finds the native ad view and the
 * optional banner container among the card's cached views, then pulls each ad asset view out of
 * them. The holder is created on the first successful call and returned unchanged after that, so
 * later layout changes are not picked up. getAdsActionContainer is a direct lookup of the action
 * container.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.weldetra.android.R
import com.weldetra.android.ads.DFPAdsViewImpl
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Ads card that builds its ads view holder from the NativeAdView once and reuses it.
 */
abstract class DFPAdsCardWithCachedViewHolder<VB : ViewBinding>(
  bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int,
) : BaseDFPAdsCard(bindingInflater, context, attrs, defStyleAttr) {

  /**
   * Built lazily by getAdsViewHolder and then reused for every later call.
   */
  private var adsViewHolder: DFPAdsViewImpl.AdsViewHolder? = null

  override fun getAdsViewHolder(adImpl: Int): DFPAdsViewImpl.AdsViewHolder? {
    if (adsViewHolder == null) {
      // A missing ad view, or one that is not a NativeAdView, returns null without caching
      // anything, so the next call tries again.
      val adView = findCachedView(R.id.adView) ?: return null
      val adView_native = adView as? NativeAdView ?: return null
      // The banner container is optional; when it is absent, the publisher container and swipe-up
      // button passed on are null too.
      val bannerContainer = findCachedView(R.id.bannerContainer)

      val adsViewLabel = adView_native.findViewById<TextView>(R.id.sponsoredLabel)
      val imageViewAvatar = adView_native.findViewById<ImageView>(R.id.imageViewAvatar)
      val headlineView = adView_native.findViewById<TextView>(R.id.adHeadline)
      val bodyView = adView_native.findViewById<TextView>(R.id.adDesc)
      val callToActionView = adView_native.findViewById<TextView>(R.id.textAction)
      val mediaView = adView_native.findViewById<MediaView?>(R.id.adMedia)
      val publisherAdViewContainer =
        bannerContainer?.findViewById<ViewGroup?>(R.id.publisherAdViewContainer)
      val publisherAdViewSwipeUp =
        bannerContainer?.findViewById<View?>(R.id.buttonMore)
      val iconAdMore =
        adView_native.findViewById<View?>(R.id.adMore)

      // The constructor arguments are positional, so this order has to match AdsViewHolder's
      // parameters.
      adsViewHolder = DFPAdsViewImpl.AdsViewHolder(
        adView_native,
        mediaView,
        headlineView,
        bodyView,
        callToActionView,
        imageViewAvatar,
        adsViewLabel,
        iconAdMore,
        publisherAdViewSwipeUp,
        publisherAdViewContainer,
        bannerContainer
      )
    }
    return adsViewHolder
  }

  fun getAdsActionContainer(adImpl: Int): View? {
    return findCachedView(R.id.adsActionContainer)
  }
}
