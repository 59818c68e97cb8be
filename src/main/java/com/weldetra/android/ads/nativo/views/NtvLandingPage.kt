/*
 * Binds the views of an ad landing page, found by ids a subclass supplies, and returns them to the
 * SDK through the interface accessors. M must run first, because every view field is lateinit and
 * j or any accessor called before it throws UninitializedPropertyAccessException. After binding, j
 * wires the close and more views to the hosting Activity, and m reports the layout to inflate.
 * Events that arrive through N go to logEvent, so a subclass can intercept them.
 */
package com.weldetra.android.ads.nativo.views

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.ntvadtype.landing.NtvLandingPageInterface
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class NtvLandingPage : NtvLandingPageInterface, GlowNtvBaseInterface {

    abstract val containerLayoutId: Int

    abstract val titleViewId: Int

    abstract val authorImageViewId: Int

    abstract val authorLabelViewId: Int

    abstract val dateTextViewId: Int

    abstract val webViewId: Int

    abstract val closeViewId: Int

    abstract val adsMoreViewId: Int

    /**
     * Set only in M, and the accessors below return it without a check.
     */
    private lateinit var mAdContainerView: View

    private lateinit var mTitleLabel: TextView

    private lateinit var mAuthorImageView: ImageView

    private lateinit var mDateTextView: TextView

    private lateinit var mAdsMoreView: View

    private lateinit var mCloseButton: View

    private lateinit var mAuthorNameLabel: TextView

    private lateinit var mWebView: WebView

    override fun M(v: View) {
        mAdContainerView = v
        mWebView = v.findViewById(webViewId)
        mTitleLabel = v.findViewById(titleViewId)
        mAuthorNameLabel = v.findViewById(authorLabelViewId)
        mAuthorImageView = v.findViewById(authorImageViewId)
        mDateTextView = v.findViewById(dateTextViewId)
        mAdsMoreView = v.findViewById(adsMoreViewId)
        mCloseButton = v.findViewById(closeViewId)
    }

    override fun j() {
        // Listeners are attached only when the container's context is itself an Activity. Any
        // other context leaves the close and more views with no click handling.
        val context = mAdContainerView.context
        if (context is Activity) {
            // closes the landing page
            mCloseButton.setOnClickListener { context.finish() }
            mAdsMoreView.setOnClickListener { context.openOptionsMenu() }
        }
    }


    /**
     * The context does not change the result: the subclass's containerLayoutId is always returned.
     */
    override fun m(context: Context): Int {
        if (context is Activity) {
            val weakActivityRef = WeakReference(context)
        }
        return containerLayoutId
    }

    override fun N(s: String) {
        // Routing through the open logEvent lets a subclass change how events are handled without
        // overriding N.
        logEvent(s)
    }

    /**
     * Hands a landing-page event to the Nativo SDK; a subclass may log it elsewhere too.
     */
    open fun logEvent(eventName: String?) {
        NativoSDK.c().l(eventName)
    }

    override fun a(): TextView = mTitleLabel

    override fun b(): TextView? = null // not in use

    override fun c(): ImageView = mAuthorImageView

    override fun d(): TextView = mDateTextView

    /**
     * Gives the full English month name, a two-digit day and a four-digit year. A new formatter is
     * made per call, so no SimpleDateFormat instance, which is not thread-safe, is shared.
     */
    override fun e(date: Date): String {
        val formatter = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
        return formatter.format(date)
    }

    override fun k(): ImageView? {
        // NOT using
        return null
    }

    override fun i(s: String) {
        // NOT using
    }

    override fun o(): WebView = mWebView
    override fun C(): View = mAdContainerView

    override fun t(): TextView = mAuthorNameLabel

    override fun I() {
        // NOT using
    }
}
