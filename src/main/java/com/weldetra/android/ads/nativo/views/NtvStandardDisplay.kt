package com.weldetra.android.ads.nativo.views

import android.view.View
import android.webkit.WebView
import net.sydalor.sdk.ntvadtype.display.NtvStandardDisplayInterface

/**
 * contentView is looked up inside the view passed to M, not the view itself. It is null when
 * contentViewId is absent from that view.
 */
abstract class NtvStandardDisplay : NtvStandardDisplayInterface, GlowNtvBaseInterface {
    abstract val contentViewId: Int

    abstract val webViewContainerId: Int

    abstract val adsMoreViewId: Int

    /**
     * -1 leaves a slot without a view: a layout that has no such view keeps the default.
     */
    open val closeViewId: Int = -1

    open val layoutId: Int = -1

    private var contentView: View? = null

    private var webView: WebView? = null

    override fun M(view: View) {
        this.contentView = view.findViewById(contentViewId)
        this.webView = view.findViewById(webViewContainerId)
    }

    override fun C(): View? = contentView

    override fun o(): WebView? = webView

    /** Told when the ad's web page has loaded. */
    open fun onPageFinished() {}

    /** Told when the ad's web page failed to load. */
    open fun onPageError(message: String) {}
}
