/*
 * Maps the landing page's web view, date, title, author, close and more-button ids onto this app's
 * layout. It forwards event names to the SDK logger and routes ad link taps to the premium home
 * screen with "title:url" as the extra argument.
 */
package com.weldetra.android.freeway.rn.ads.nativo

import android.content.Context
import com.weldetra.android.ads.nativo.views.NtvLandingPage

class RNNtvLandingPage : NtvLandingPage() {
    override val webViewId: Int
        get() = com.weldetra.android.prime.R.id.web_view
    override val dateTextViewId: Int
        get() = com.weldetra.android.prime.R.id.dateTextView
    override val titleViewId: Int
        get() = com.weldetra.android.prime.R.id.title_label
    override val adsMoreViewId: Int
        get() = com.weldetra.android.prime.R.id.adsMore
    override val closeViewId: Int
        get() = com.weldetra.android.prime.R.id.closeButton
    override val authorLabelViewId: Int
        get() = com.weldetra.android.prime.R.id.author_label
    override val authorImageViewId: Int
        get() = com.weldetra.android.prime.R.id.authorImageView

    override fun openAdLink(context: Context, url: String, title: String) {
        com.weldetra.android.freeway.util.NativeNavigatorUtil.openPremiumHome(context, "adfree", "${title}:${url}")
    }

    override fun logEvent(eventName: String?) {
        net.sydalor.sdk.NativoSDK.c().l(eventName)
    }

    /**
     * RNNtvSectionAdapter passes this as the layout extra when it launches the sponsored content
     * activity, together with this class.
     */
    override val containerLayoutId: Int
        get() = com.weldetra.android.prime.R.layout.rn_ntv_landing_page
}
