package com.weldetra.android.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import app.click.MenuItemClickHandler
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * A view or screen that shows one DFP ad, native or banner, through an [AdsViewHolder]. Every
 * member has a body, so each host overrides only what it needs: the hosts name the same steps
 * differently (openAdFreePage / openAdFree / onAdFreeClick, isActivityAlive / isHostActive,
 * bindNativeAd / fillNativeAdView), and the second name of each pair falls through to the first.
 */
interface DFPAdsViewImpl {

  /** The host's activity; a fragment host answers with its own getActivity(). */
  fun getActivity(): Activity?

  fun isActivityAlive(): Boolean = getActivity()?.isFinishing?.not() ?: false

  fun isHostActive(): Boolean = isActivityAlive()

  /** Ads are shown only to users without premium; a host that cannot tell shows none. */
  fun shouldShowAds(): Boolean = false

  fun isAdsEnabled(): Boolean = shouldShowAds()

  fun openAdFreePage(adUnitId: String) {}

  fun openAdFree(adId: String) = openAdFreePage(adId)

  fun onAdFreeClick(source: String?) {}

  fun openCompanionAd(companion: String?) {}

  /** The ad's "more" button: the ads menu for this placement. */
  fun onMoreClick(context: Context, itemView: View, adId: String) = showAdsMenu(context, itemView, adId)

  fun showAdsMenu(context: Context, view: View, adUnitId: String) {
    val popupMenu = PopupMenu(context, view)
    popupMenu.menuInflater.inflate(R.menu.ads_action_menu, popupMenu.menu)
    popupMenu.setOnMenuItemClickListener(MenuItemClickHandler(adUnitId, this, popupMenu, 0))
    popupMenu.show()
  }

  /** "Hide this ad" from the ads menu leads to the ad-free offer. */
  fun hideAd(placementId: String) = openAdFree(placementId)

  fun applyAdView(context: Context, view: View, adUnitId: String?) {}

  fun bindAdView(context: Context?, ad: View, adUnitId: String?) {}

  /** Puts the native ad's assets into the holder's views and registers them with its ad view. */
  fun bindNativeAd(ad: NativeAd, holder: AdsViewHolder, adUnitId: String?) {
    val adView = holder.nativeAdView ?: return
    holder.headlineView?.let {
      it.text = ad.headline
      adView.headlineView = it
    }
    holder.bodyView?.let {
      it.text = ad.body
      adView.bodyView = it
    }
    holder.callToActionView?.let {
      (it as? TextView)?.text = ad.callToAction
      adView.callToActionView = it
    }
    holder.sponsorView?.let {
      (it as? TextView)?.text = ad.advertiser
      adView.advertiserView = it
    }
    holder.avatarView?.let { adView.iconView = it }
    holder.mediaView?.let {
      it.setMediaContent(ad.mediaContent)
      adView.mediaView = it
    }
    holder.moreView?.setOnClickListener { onMoreClick(it.context, it, adUnitId ?: "") }
    adView.setNativeAd(ad)
    adView.visibility = View.VISIBLE
    applyAdView(adView.context, adView, adUnitId)
  }

  /** Moves the loaded banner into the holder's container. */
  fun bindBannerAd(publisherAdView: AdManagerAdView, holder: AdsViewHolder, adUnitId: String?) {
    val container = holder.publisherAdViewContainer ?: return
    (publisherAdView.parent as? ViewGroup)?.removeView(publisherAdView)
    container.removeAllViews()
    container.addView(publisherAdView)
    holder.buttonMore?.setOnClickListener { onMoreClick(it.context, it, adUnitId ?: "") }
    applyAdView(container.context, publisherAdView, adUnitId)
  }

  fun fillNativeAdView(ad: NativeAd, holder: AdsViewHolder, adUnitId: String?) =
    bindNativeAd(ad, holder, adUnitId)

  fun fillBannerAdView(publisherAdView: AdManagerAdView, holder: AdsViewHolder, adUnitId: String?) =
    bindBannerAd(publisherAdView, holder, adUnitId)

  /**
   * The views one ad is shown in: the native ad's asset views, or for a banner its container, its
   * "more" button and the root. Built by position (the order of the primary constructor) or by
   * name; the hosts' layouts name their views in two more ways, each taken by a constructor below.
   */
  class AdsViewHolder(
    _nativeAdView: NativeAdView? = null,
    _mediaView: MediaView? = null,
    _adHeader: TextView? = null,
    _adDesc: TextView? = null,
    _adAction: View? = null,
    _adAvatar: ImageView? = null,
    _adSponsor: View? = null,
    _adMore: View? = null,
    _buttonMore: View? = null,
    _publisherAdViewContainer: ViewGroup? = null,
    viewRoot: View? = null
  ) {
    val nativeAdView: NativeAdView? = _nativeAdView
    val mediaView: MediaView? = _mediaView
    val headlineView: TextView? = _adHeader
    val bodyView: TextView? = _adDesc
    val callToActionView: View? = _adAction
    val avatarView: ImageView? = _adAvatar
    val sponsorView: View? = _adSponsor
    val moreView: View? = _adMore
    val buttonMore: View? = _buttonMore
    val publisherAdViewContainer: ViewGroup? = _publisherAdViewContainer
    val viewRoot: View? = viewRoot

    val mTitleTextView: TextView? get() = headlineView
    val mDescTextView: TextView? get() = bodyView

    constructor(
      adView: NativeAdView? = null,
      adPublisher: TextView? = null,
      adImage: ImageView? = null,
      adHeadline: TextView? = null,
      adBody: TextView? = null,
      adCallToAction: View? = null,
      adMedia: MediaView? = null,
      adMore: View? = null
    ) : this(
      _nativeAdView = adView, _mediaView = adMedia, _adHeader = adHeadline, _adDesc = adBody,
      _adAction = adCallToAction, _adAvatar = adImage, _adSponsor = adPublisher, _adMore = adMore
    )

    constructor(
      adView: NativeAdView? = null,
      adMedia: MediaView? = null,
      adHeadLine: TextView? = null,
      adBody: TextView? = null,
      adAction: View? = null,
      adSponsorAvatar: ImageView? = null,
      adSponsorName: TextView? = null,
      adMore: View? = null
    ) : this(
      _nativeAdView = adView, _mediaView = adMedia, _adHeader = adHeadLine, _adDesc = adBody,
      _adAction = adAction, _adAvatar = adSponsorAvatar, _adSponsor = adSponsorName, _adMore = adMore
    )
  }
}
