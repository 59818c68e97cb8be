/*
 * Reuses the native article ad binding with a comments layout; the ids and link handling are
 * inherited, and buttonMoreId3 mirrors the parent's id.
 */
package com.weldetra.android.freeway.rn.ads.nativo

class RNNtvNativeCommentsView : RNNtvNativeAdsView() {
    override val layoutId: Int
        get() = RNNtvNativeCommentsView.layoutId3

    companion object {
        @JvmField
        val layoutId3: Int = com.weldetra.android.prime.R.layout.rn_ntv_comments_ads_view
        @JvmField
        val buttonMoreId3: Int = RNNtvNativeAdsView.buttonMoreId
    }
}
