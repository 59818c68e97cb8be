/*
 * Reuses the video ad binding with a comments layout; the more-button id is the parent's,
 * unchanged.
 */
package com.weldetra.android.freeway.rn.ads.nativo

class RNNtvCommentsVideo : RNNtvVideo() {

    override val layoutId: Int
        get() = RNNtvCommentsVideo.layoutId2

    companion object {
        @JvmField
        val layoutId2: Int = com.weldetra.android.prime.R.layout.rn_ntv_comments_video_ads
        @JvmField
        val buttonMoreId2: Int = RNNtvVideo.buttonMoreId
    }
}
