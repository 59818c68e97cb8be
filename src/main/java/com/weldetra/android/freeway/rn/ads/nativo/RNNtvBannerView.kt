/*
 * Supplies the layout and view ids for a standard display ad, logs its content web view's
 * page-finished and page-error callbacks, and sends ad link taps to the premium home screen with
 * the title and url joined as "title:url". The companion fields expose the layout and more-button
 * ids without an instance.
 */
package com.weldetra.android.freeway.rn.ads.nativo

import android.content.Context
import com.weldetra.android.ads.nativo.views.NtvStandardDisplay

class RNNtvBannerView : NtvStandardDisplay() {

    override fun onPageFinished() {
        timber.log.Timber.d("nativo content webView page finished")
    }

    override fun onPageError(disclaimer: String) {
        timber.log.Timber.d("natvio content webview page error: $disclaimer")
    }

    override fun openAdLink(context: Context, url: String, title: String) {
        com.weldetra.android.freeway.util.NativeNavigatorUtil.openPremiumHome(context, "adfree", "${title}:${url}")
    }

    override val layoutId: Int
        get() = com.weldetra.android.prime.R.layout.rn_ntv_banner_view
    override val contentViewId: Int
        get() = com.weldetra.android.prime.R.id.bannerContainer
    /**
     * Reads the companion's buttonMoreId, so the instance and static ids stay equal.
     */
    override val adsMoreViewId: Int
        get() = buttonMoreId
    override val webViewContainerId: Int
        get() = com.weldetra.android.prime.R.id.webViewContainer

    companion object {
        @JvmField
        val layoutId: Int = com.weldetra.android.prime.R.layout.rn_ntv_banner_view
        @JvmField
        val buttonMoreId: Int = com.weldetra.android.prime.R.id.buttonMore
    }
}
