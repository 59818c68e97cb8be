/*
 * Hosts the sponsored-content landing page that opens after an ad click. onCreate reads the
 * section URL, campaign id, container hash, landing-page class and optional layout from the extras
 * that SampleNtvSectionAdapter writes. It then makes one SDK call, passing as the host either the
 * first child of the given layout or the activity itself. An exception from that call is caught,
 * so onCreate still returns normally.
 */
package com.weldetra.android.ads.nativo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.weldetra.android.ads.nativo.views.NtvLandingPage
import com.weldetra.android.trion.base.BaseActivity

import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.ntvmanager.NtvManagerImpl
import net.sydalor.sdk.ntvmanager.NtvManagerInternalImpl
import net.sydalor.sdk.ntvutils.AppUtils

class NtvSponsoredContentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navitoSectionUrl =
                intent.getStringExtra(NtvSponsoredContentActivity.SECTION_URL)

        // Missing int extras default to 0, and the SDK then receives 0 for both the campaign and
        // the container.
        val adUnitId = intent.getIntExtra(
                NtvSponsoredContentActivity.SP_CAMPAIGN_ID, 0)
        val containerId = intent.getIntExtra(
                NtvSponsoredContentActivity.SP_CONTAINER_HASH, 0)

        // Cast to a landing-page subclass; the adapter stores the class of its landing page under
        // this key.
        val landingPageClz = intent
                .getSerializableExtra(NtvSponsoredContentActivity.SP_TMPL_CLASS)
                as Class<out NtvLandingPage>

        // Defaults to -1 when absent; the adapter passes the landing page's containerLayoutId.
        val contentLayoutRes =
                intent.getIntExtra(NtvSponsoredContentActivity.SP_LAYOUT_ID, -1)

        // For example, an id of 5 inflates that layout and passes its root view with a null
        // activity, while 0 or -1 passes a null view together with this activity.
        if (contentLayoutRes > 0) {
            setContentView(contentLayoutRes)
            val container = findViewById<View>(android.R.id.content) as ViewGroup
            // The first child of android.R.id.content is the root of the layout that was just set.
            val firstChild = container.getChildAt(0)

            NativoSDK.c()
            try {
                NtvManagerInternalImpl.a().c(
                        firstChild,
                        null,
                        navitoSectionUrl,
                        containerId,
                        adUnitId,
                        landingPageClz)
            } catch (e: Exception) {
                AppUtils.g().n(e)
                NtvManagerImpl.a.b("Nativo SDK: initLandingPage exception")
            }
        } else {
            NativoSDK.c()
            try {
                NtvManagerInternalImpl.a().c(
                        null,
                        this,
                        navitoSectionUrl,
                        containerId,
                        adUnitId,
                        landingPageClz)
            } catch (e: Exception) {
                AppUtils.g().n(e)
                NtvManagerImpl.a.b("Nativo SDK: initLandingPage exception")
            }
        }
    }

    companion object {
        /**
         * These keys are shared with SampleNtvSectionAdapter.d, which writes all five of them.
         */
        const val SECTION_URL = "NtvSponsoredContentActivity.SECTION_URL"
        const val SP_CAMPAIGN_ID = "NtvSponsoredContentActivity.SP_CAMPAIGN_ID"
        const val SP_CONTAINER_HASH = "NtvSponsoredContentActivity.SP_CONTAINER_HASH"
        const val SP_TMPL_CLASS = "NtvSponsoredContentActivity.SP_TMPL_CLASS"
        const val SP_LAYOUT_ID = "NtvSponsoredContentActivity.SP_LAYOUT_ID"
    }
}
