/*
 * Shows one of three ad layouts (image, video or banner) inside a card and wraps its child views
 * in a holder for the ads code. getAdsViewHolder first hides all three roots. It then reuses the
 * root that findCachedView returns, or inflates the matching ViewStub, makes that root visible and
 * collects its views into a DFPAdsViewImpl.AdsViewHolder. findActionContainer looks inside the
 * image or video root that findCachedView returns.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.weldetra.android.R
import com.weldetra.android.ads.DFPAdsViewImpl
import com.google.android.gms.ads.nativead.NativeAdView
import timber.log.Timber

abstract class DFPAdsCardWithViewStub(
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseDFPAdsCard(bindingInflater, context, attrs, defStyleAttr) {
  override fun getAdsViewHolder(type: Int): DFPAdsViewImpl.AdsViewHolder? {
    // Hide every ad root; the one matching the type is shown again below.
    findCachedView(R.id.rootImage)?.visibility = GONE
    findCachedView(R.id.rootVideo)?.visibility = GONE
    findCachedView(R.id.rootBanner)?.visibility = GONE

    // 0: image ad, 1: video ad, anything else: banner
    val cachedRoot: View?
    val stub: ViewStub?
    when (type) {
      0 -> {
        cachedRoot = findCachedView(R.id.rootImage)
        stub = ViewBindings.findChildViewById(this, R.id.stubImage)
      }

      1 -> {
        cachedRoot = findCachedView(R.id.rootVideo)
        stub = ViewBindings.findChildViewById(this, R.id.stubVideo)
      }

      else -> {
        cachedRoot = findCachedView(R.id.rootBanner)
        stub = ViewBindings.findChildViewById(this, R.id.stubBanner)
      }
    }

    // The already-inflated root comes first because ViewStub.inflate works only once and removes
    // the stub from its parent, so a later lookup finds no stub. Only Error is caught here: it is
    // logged and turns into a null root. Exceptions pass through.
    val root = cachedRoot ?: stub?.let {
      try {
        it.inflate()
      } catch (e: Error) {
        Timber.d("@prepareViewHolder inflate error: $e")
        null
      }
    }

    if (root == null) {
      Timber.d("@fillAdPublisherView np root")
      return null
    }

    root.visibility = VISIBLE

    // Only type 2 builds a banner holder. The eight nulls fill the native-ad slots, and the holder
    // gets the publisher container, the more button and the root.
    return if (type == 2) {
      // banner -> publisher ad container
      val container = root.findViewById<ViewGroup>(R.id.publisherAdViewContainer)
      val buttonMore = root.findViewById<View>(R.id.buttonMore)
      DFPAdsViewImpl.AdsViewHolder(
          null, null, null, null, null, null, null, null,
          buttonMore,
          container,
          root,
      )
    } else {
      // other types -> native ad view
      val adView: NativeAdView = if (root is NativeAdView) root else root.findViewById(R.id.adView)
      DFPAdsViewImpl.AdsViewHolder(
          adView = adView,
          adPublisher = adView.findViewById(R.id.sponsoredLabel),
          adImage = adView.findViewById(R.id.imageViewAvatar),
          adHeadline = adView.findViewById(R.id.adHeadline),
          adBody = adView.findViewById(R.id.adDesc),
          adCallToAction = adView.findViewById(R.id.textAction),
          adMedia = adView.findViewById(R.id.adMedia),
          adMore = adView.findViewById(R.id.adMore),
      )
    }
  }

  /**
   * Returns null for any type other than 0 or 1, or when findCachedView finds no root for that
   * type.
   */
  fun findActionContainer(type: Int): View? = when (type) {
    0 -> findCachedView(R.id.rootImage)
    1 -> findCachedView(R.id.rootVideo)
    else -> null
  }?.findViewById<View>(R.id.adsActionContainer)
}
