/*
 * Receives the SDK's section callbacks for one loadAds call and binds the matching registered ad
 * to a template inflated into templateContainer. The ad-ready callback picks an ad by data type,
 * creates its view once, and registers it with the SDK. If that registration fails, the view
 * collapses to 1x1, and a later success restores its height. Another callback prepares a hidden
 * native view the same way, while the two click callbacks log the click and open either
 * NtvSponsoredContentActivity or a web view.
 */
package com.weldetra.android.ads.nativo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.click.ClickRouter

import com.weldetra.android.ads.logging.AppsFlyerAdsLoggingUtils
import com.weldetra.android.ads.nativo.views.GlowNtvBaseInterface
import com.weldetra.android.ads.nativo.views.NtvLandingPage
import com.weldetra.android.ads.nativo.views.NtvNativeAdView
import com.weldetra.android.ads.nativo.views.NtvNativeVideo
import com.weldetra.android.ads.nativo.views.NtvStandardDisplay
import com.weldetra.android.ratchet.customtabs.WebviewActivity
import com.weldetra.log.Blaster

import java.lang.ref.WeakReference

import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.ntvadtype.NtvBaseInterface
import net.sydalor.sdk.ntvconstant.NativoAdType
import net.sydalor.sdk.ntvcore.NtvAdData
import net.sydalor.sdk.ntvcore.NtvSectionAdapter

import timber.log.Timber

class SampleNtvSectionAdapter(
        context: Context,
        val campaignId: Int,
        val sectionUrl: String,
        val templateContainer: ViewGroup,
        val rootContainer: ViewGroup,
        val nativoAdsByType: Map<net.sydalor.sdk.ntvconstant.NativoAdType, NtvBaseInterface>,
        val landingPage: NtvLandingPage?) : NtvSectionAdapter {

    /**
     * Held weakly so this adapter does not by itself keep the context alive; every use checks for
     * null first, and the callbacks skip logging and navigation once it is gone.
     */
    private val contextRef = WeakReference(context)

    override fun b() {
    }

    override fun c(
            urlReceived: String?,
            data: NtvAdData?) {
        // picks the registered ad for the ordinal of the received ad data's type
        val ntvAd = when (data?.a()?.ordinal) {
            // For example, ordinal 4 selects the standard display ad and 5 the native one; null
            // data or an unlisted ordinal gives null, so nothing is bound and the SDK call below
            // receives a null ad.
            0, 1 ->
                nativoAdsByType[NativoAdType.AD_TYPE_NATIVE]
            2, 3 ->
                nativoAdsByType[NativoAdType.AD_TYPE_VIDEO]
            4 ->
                nativoAdsByType[NativoAdType.AD_TYPE_STANDARD_DISPLAY]
            5 ->
                nativoAdsByType[NativoAdType.AD_TYPE_NATIVE]
            else -> null
        }

        // The view is built once per adapter and then reused, so a later call for a different ad
        // type still gets this first view.
        if (loadedView == null) {
            loadedView = createAdView(ntvAd)
        }
        loadedView?.let {
            val lp = it.layoutParams

            // A height of 1 marks a view collapsed by an earlier failed registration, and it is
            // set back to WRAP_CONTENT before the view is bound again.
            if (lp != null && lp.height == 1) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.layoutParams = lp
            }
            ntvAd?.M(it)
        }

        // The Boolean returned here decides between logging an impression and collapsing the view.
        val regSuccess = NativoSDK.c().h(ntvAd, rootContainer, sectionUrl, campaignId, this)

        if (regSuccess) {

            contextRef.get()?.let { ctx ->
                urlReceived?.let {
                    AppsFlyerAdsLoggingUtils.logAdShow(ctx, "nativo-$it")
                }
            }

            Blaster.d("page_impression_external_ads",
                    "placement_id", "",
                    "channel", "nativo",
                    "url", urlReceived)
        } else {
            // Shrinking the view to 1x1 instead of removing it keeps it in place for the next
            // attempt, and the height check above undoes the shrink.
            loadedView?.let {
                val lp = it.layoutParams
                if (lp != null) {
                    lp.height = 1
                    lp.width = 1
                    it.layoutParams = lp
                } else {
                    it.layoutParams = ViewGroup.LayoutParams(1, 1)
                }
            }
        }
    }

    /**
     * Does nothing without a context or a landing page; otherwise it logs the click and opens
     * NtvSponsoredContentActivity, using the hash of rootContainer as the container id.
     */
    override fun d(report: String?, externalAdUnitId: Int) {
        val ctx = contextRef.get() ?: return
        val lp = landingPage ?: return

        report?.let {
            AppsFlyerAdsLoggingUtils.logAdLoad(ctx, "nativo-$it")
        }
        Blaster.d("button_click_external_ads",
                "placement_id", "",
                "channel", "nativo",
                "url", report)
        ctx.startActivity(Intent(ctx, NtvSponsoredContentActivity::class.java)
                .putExtra(NtvSponsoredContentActivity.SECTION_URL, report)
                .putExtra(NtvSponsoredContentActivity.SP_CAMPAIGN_ID, externalAdUnitId)
                .putExtra(NtvSponsoredContentActivity.SP_TMPL_CLASS, lp::class.java)
                .putExtra(NtvSponsoredContentActivity.SP_LAYOUT_ID, lp.containerLayoutId)
                .putExtra(NtvSponsoredContentActivity.SP_CONTAINER_HASH, rootContainer.hashCode()))
    }

    /**
     * Builds the native view only once, collapsed to 1x1 from the start, and registers the ad
     * whether or not the view could be built; the registration result is not used.
     */
    override fun e(report: String?) {
        val nativeAd = nativoAdsByType[NativoAdType.AD_TYPE_NATIVE]
        if (loadedNativeView == null && nativeAd != null) {
            // createAdView empties templateContainer first, so building this view removes any view
            // the ad-ready callback had placed there.
            loadedNativeView = createAdView(nativeAd)?.also {
                val lp = it.layoutParams
                if (lp != null) {
                    lp.height = 1
                    lp.width = 1
                    it.layoutParams = lp
                } else {
                    it.layoutParams = ViewGroup.LayoutParams(1, 1)
                }
            }
        }
        nativeAd?.M(loadedNativeView)
        NativoSDK.c().h(nativeAd, rootContainer, sectionUrl, campaignId, this)
    }

    override fun a() {
    }

    override fun f(report: String?, clickUrl: String?) {

        val ctx = contextRef.get() ?: return

        report?.let {
            AppsFlyerAdsLoggingUtils.logAdLoad(ctx, "nativo-$it")
        }
        Blaster.d("button_click_external_ads",
                "placement_id", "",
                "channel", "nativo",
                "url", report)
        // The in-app web view is started for the click URL; an external viewer is used only if
        // no activity handles the web view.
        try {
            ctx.startActivity(Intent(ctx, WebviewActivity::class.java).apply {
                putExtra("extra.url", clickUrl)
            })
        } catch (e: ActivityNotFoundException) {
            try {
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)))
            } catch (e: ActivityNotFoundException) {
                // When neither the web view nor any viewer can be started, the click is only
                // logged.
                Timber.d("Cannot open ads url: $clickUrl")
            }
        }
    }

    /**
     * Set on first successful creation and never cleared, which is why the callbacks reuse these
     * views.
     */
    var loadedView: View? = null
    var loadedNativeView: View? = null

    /**
     * Returns null for a null ad, a collected context, an unrecognised ad class or a non-positive
     * template id; any call that reaches the context check has already emptied templateContainer.
     */
    private fun createAdView(ntvAd: NtvBaseInterface?): View? {
        if (ntvAd == null) {
            return null
        }

        if (templateContainer.childCount > 0) {
            templateContainer.removeAllViews()
        }

        val ctx = contextRef.get() ?: return null

        var templateRes = -1
        var moreId = -1
        // Each of the three registered view types supplies its own template id and more-button id;
        // for any other class both stay -1 and no view is made.
        when (ntvAd) {
            is NtvNativeAdView -> {
                templateRes = ntvAd.closeViewId
                moreId = ntvAd.adsMoreViewId
            }
            is NtvNativeVideo -> {
                templateRes = ntvAd.closeViewId
                moreId = ntvAd.adsMoreViewId
            }
            is NtvStandardDisplay -> {
                templateRes = ntvAd.closeViewId
                moreId = ntvAd.adsMoreViewId
            }
            else -> {
                Log.e("Nativo", "no template found")
            }
        }

        if (templateRes > 0) {
            // Inflating against the container without attaching still gives the view that
            // container's layout params, which the height checks in the callbacks rely on; the
            // view is then added explicitly.
            val view = LayoutInflater.from(ctx).inflate(templateRes, templateContainer, false)

            templateContainer.addView(view)

            // The more button gets a ClickRouter only for ads that also implement
            // GlowNtvBaseInterface, and nothing happens if the layout has no view with that id.
            if (ntvAd is GlowNtvBaseInterface) {
                view.findViewById<View>(moreId)?.also {
                    it.setOnClickListener(ClickRouter(ctx, this, ntvAd))
                }
            }

            return view
        }

        return null
    }
}
