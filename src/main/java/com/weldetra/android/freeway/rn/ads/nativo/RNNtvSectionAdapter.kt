/*
 * Receives callbacks from the ad SDK's section adapter and turns them into app actions.
 * Impressions and section readiness are forwarded to the AdsLoadCallback, and impressions and
 * clicks are logged to AppsFlyer and Blaster. Clicks either open the sponsored content activity
 * with the landing page template or hand an external url to the system viewer. The context is held
 * weakly, so a callback that arrives after it is collected skips the work that needs it.
 */
package com.weldetra.android.freeway.rn.ads.nativo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import com.weldetra.android.ads.nativo.views.NtvLandingPage
import net.sydalor.sdk.ntvcore.NtvAdData
import net.sydalor.sdk.ntvcore.NtvSectionAdapter
import java.lang.ref.WeakReference

class RNNtvSectionAdapter(context: Context, val campaignId: Int,
                          val trackingContainer: ViewGroup,
                          val landingPage: NtvLandingPage,
                          val callback: AdsLoadCallback) : NtvSectionAdapter {

    interface AdsLoadCallback {
        fun onSectionReady(url: String?, campaignId: Int)
        fun onAdImpression(url: String?, campaignId: Int, data: NtvAdData?)
    }

    /**
     * Held weakly so the adapter does not keep the context alive; each handler re-reads it and
     * checks for null.
     */
    val contextRef = WeakReference<Context?>(context)

    override fun a() {}
    override fun b() {}
    /**
     * On an impression, the callback always fires, AppsFlyer logging needs both a live context and
     * a url, and the Blaster event is sent even when the url is null.
     */
    override fun c(url: String?, data: NtvAdData?) {
        callback.onAdImpression(url, campaignId, data)
        val context = contextRef.get()
        if (context != null && url != null) {
            com.weldetra.android.ads.logging.AppsFlyerAdsLoggingUtils.logAdShow(context, "nativo-$url")
        }
        com.weldetra.log.Blaster.logEvent("page_impression_external_ads", "placement_id", "", "channel", "nativo", "url", url)
    }

    override fun e(url: String?) {
        callback.onSectionReady(url, campaignId)
    }

    /**
     * Handles an in-app sponsored click; with no live context it returns before any logging.
     */
    override fun d(url: String?, campaignId: Int) {
        val context = contextRef.get() ?: return
        if (url != null) {
            com.weldetra.android.ads.logging.AppsFlyerAdsLoggingUtils.logAdLoad(context, "nativo-$url")
        }
        com.weldetra.log.Blaster.logEvent("button_click_external_ads", "placement_id", "", "channel", "nativo", "url", url)
        // Passes the landing page's class and container layout id rather than the instance, plus
        // the tracking container's hash code.
        context.startActivity(Intent(context, com.weldetra.android.ads.nativo.NtvSponsoredContentActivity::class.java)
                .putExtra("NtvSponsoredContentActivity.SECTION_URL", url)
                .putExtra("NtvSponsoredContentActivity.SP_CAMPAIGN_ID", campaignId)
                .putExtra("NtvSponsoredContentActivity.SP_TMPL_CLASS", landingPage.javaClass)
                .putExtra("NtvSponsoredContentActivity.SP_LAYOUT_ID", landingPage.containerLayoutId)
                .putExtra("NtvSponsoredContentActivity.SP_CONTAINER_HASH", trackingContainer.hashCode()))
    }

    override fun f(article: String?, url: String?) {
        val context = contextRef.get() ?: return
        if (article != null) {
            com.weldetra.android.ads.logging.AppsFlyerAdsLoggingUtils.logAdLoad(context, "nativo-$article")
        }
        com.weldetra.log.Blaster.logEvent("button_click_external_ads", "placement_id", "", "channel", "nativo", "url", article)

        // An ActivityNotFoundException, thrown when no app can view the url, is logged and
        // swallowed.
        try {
            // A null url opens nothing.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return))
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            timber.log.Timber.d("Cannot open ads url: $url")
        }
    }
}
