/*
 * Binds a native article ad to this app's layout. The final overrides fix the title, image,
 * preview, sponsored-label, author and more-button ids for every subclass, while layoutId stays
 * open, so a subclass can swap the layout around the same ids. Ad link taps go to the premium home
 * screen with "title:url".
 */
package com.weldetra.android.freeway.rn.ads.nativo

import android.content.Context
import com.weldetra.android.ads.nativo.views.NtvNativeAdView

open class RNNtvNativeAdsView : NtvNativeAdView() {
    final override val titleViewId: Int
        get() = com.weldetra.android.prime.R.id.articleTitle
    final override val iconViewId: Int
        get() = com.weldetra.android.prime.R.id.articleImage
    final override val secondaryViewId: Int
        get() = com.weldetra.android.prime.R.id.articlePreview
    final override val labelViewId: Int
        get() = com.weldetra.android.prime.R.id.textSponsoredLabel

    final override fun openAdLink(context: Context, url: String, title: String) {
        com.weldetra.android.freeway.util.NativeNavigatorUtil.openPremiumHome(context, "adfree", "${title}:${url}")
    }

    /**
     * Left open, unlike the ids, so RNNtvNativeCommentsView can supply its own layout.
     */
    override val layoutId: Int
        get() = RNNtvNativeAdsView.layoutId
    final override val adsMoreViewId: Int
        get() = buttonMoreId
    final override val authorImageViewId: Int
        get() = com.weldetra.android.prime.R.id.authorImageView
    final override val descriptionViewId: Int
        get() = com.weldetra.android.prime.R.id.textViewAuthor
    final override val adLabelViewId: Int
        get() = -1

    /**
     * Left empty, so nothing beyond the ids above is bound here.
     */
    final override fun onBindAdditionalViews() {
    }

    companion object {
        @JvmField
        val layoutId: Int = com.weldetra.android.prime.R.layout.rn_ntv_ads_view
        @JvmField
        val buttonMoreId: Int = com.weldetra.android.prime.R.id.buttonMore
    }
}
