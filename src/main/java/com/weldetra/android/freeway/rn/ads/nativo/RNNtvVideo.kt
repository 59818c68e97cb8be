/*
 * Binds a native video ad to this app's layout. Final overrides pin the article text, image,
 * label, author and more-button ids, plus the video texture, restart overlay, play poster and
 * progress bar, for every subclass. Only layoutId is left open, which RNNtvCommentsVideo uses. Ad
 * link taps go to the premium home screen with "title:url" as the extra argument.
 */
package com.weldetra.android.freeway.rn.ads.nativo

import android.content.Context
import com.weldetra.android.ads.nativo.views.NtvNativeVideo
import com.weldetra.android.prime.R

open class RNNtvVideo : NtvNativeVideo() {
    final override val titleViewId: Int
        get() = com.weldetra.android.prime.R.id.articleTitle
    final override val iconViewId: Int
        get() = com.weldetra.android.prime.R.id.articleImage
    final override val secondaryViewId: Int
        get() = com.weldetra.android.prime.R.id.articlePreview
    final override val labelViewId: Int
        get() = com.weldetra.android.prime.R.id.textSponsoredLabel
    final override val videoViewId: Int
        get() = com.weldetra.android.prime.R.id.videoTexture
    final override val overlayViewId: Int
        get() = com.weldetra.android.prime.R.id.restartButton
    final override val posterViewId: Int
        get() = com.weldetra.android.prime.R.id.playButton
    final override val progressBarViewId: Int
        get() = com.weldetra.android.prime.R.id.videoProgressBar

    final override fun openAdLink(context: Context, url: String, title: String) {
        com.weldetra.android.freeway.util.NativeNavigatorUtil.openPremiumHome(context, "adfree", "${title}:${url}")
    }

    /**
     * Open so a subclass can swap the layout; the pinned ids must still exist in it.
     */
    override val layoutId: Int
        get() = RNNtvVideo.layoutId
    final override val adsMoreViewId: Int
        get() = buttonMoreId
    final override val authorImageViewId: Int
        get() = R.id.authorImageView
    final override val descriptionViewId: Int
        get() = R.id.textViewAuthor
    final override val adLabelViewId: Int
        get() = -1
    /**
     * Left empty, so nothing is bound here beyond what the base class does with the ids.
     */
    final override fun onBindVideoViews() {
    }

    companion object {
        @JvmField
        val layoutId: Int = com.weldetra.android.prime.R.layout.rn_ntv_video_ads
        @JvmField
        val buttonMoreId: Int = com.weldetra.android.prime.R.id.buttonMore
    }
}
