/*
 * Keeps one registered Nativo ad view per ad type and starts section loads that use those views.
 * Each register method hands its view to the SDK inside two nested locks, then records it in
 * registeredAds. loadAds copies only the entries whose type is allowed into a new map. It passes
 * that map, the two containers and landingPage to a SampleNtvSectionAdapter that it gives to the
 * SDK, so a view must be registered before loadAds for that load to use it. The companion's
 * showAdsMenu uses none of this state and only opens the per-ad popup menu.
 */
package com.weldetra.android.ads.nativo

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import com.weldetra.android.ads.R
import com.weldetra.android.ads.debug.AdsDebugConfig
import com.weldetra.android.ads.nativo.views.GlowNtvBaseInterface
import com.weldetra.android.ads.nativo.views.NtvLandingPage
import com.weldetra.android.ads.nativo.views.NtvNativeAdView
import com.weldetra.android.ads.nativo.views.NtvNativeVideo
import com.weldetra.android.ads.nativo.views.NtvStandardDisplay
import com.weldetra.log.Blaster

import ads.menu.AdMenuItemClickListener

import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.ntvadtype.NtvBaseInterface
import net.sydalor.sdk.ntvconstant.NativoAdType
import net.sydalor.sdk.ntvinjector.NtvInjectorService
import net.sydalor.sdk.ntvmanager.NtvManagerImpl
import net.sydalor.sdk.ntvmanager.NtvManagerInternalImpl
import net.sydalor.sdk.ntvutils.AppUtils

open class NativoAdsManager(appContext: Context) {

    val supportedAdTypes = arrayOf(
            NativoAdType.AD_TYPE_VIDEO, NativoAdType.AD_TYPE_STORY, NativoAdType.AD_TYPE_NATIVE,
            NativoAdType.AD_TYPE_STANDARD_DISPLAY, NativoAdType.AD_TYPE_NONE)

    /**
     * Holds at most one ad per type: registering a second view of the same type replaces the
     * first, and loadAds reads this map only while building its own copy.
     */
    private val registeredAds = HashMap<NativoAdType, NtvBaseInterface>()

    /**
     * Read when loadAds builds its adapter, so a value set afterwards reaches only later loads;
     * while it is null, the adapter ignores the click callback that would open the
     * sponsored-content screen.
     */
    var landingPage: NtvLandingPage? = null

    /**
     * Starts the Nativo SDK on the activity that will show the ads.
     */
    fun initSDK(activity: Activity) {
        NativoSDK.c().d(activity)
    }

    fun loadAds(
            context: Context,
            sectionUrl: String,
            templateContainer: ViewGroup,
            rootContainer: ViewGroup,
            allowedTypes: Array<NativoAdType>,
            campaignId: Int) {

        // Nothing is requested for an empty section URL, and registeredAds is left unchanged.
        if (TextUtils.isEmpty(sectionUrl)) {
            return
        }

        // Debug settings are read again from preferences on every load, so switching the test unit
        // on or off applies to the next call without recreating the manager.
        AdsDebugConfig.loadFromPrefs(context)
        val navitoReportUrl = if (AdsDebugConfig.navitoTestUnitIdEnabled) {
            //super special test url
            "http://www.sydalor.net/test/"
        } else {
            sectionUrl
        }

        val nativoAdsByType = HashMap<NativoAdType, NtvBaseInterface>()
        // Filters into a fresh map: for example, registered {NATIVE, VIDEO} with allowedTypes
        // [VIDEO, STANDARD_DISPLAY] gives just {VIDEO}, and later registrations do not change this
        // copy.
        for ((adType, nativoAd) in registeredAds) {
            if (allowedTypes.contains(adType)) {
                nativoAdsByType[adType] = nativoAd
            }
        }

        // The same URL, test or real, is used both for the request and inside the adapter, so
        // impressions and landing pages refer to the section that was actually requested.
        NativoSDK.c().i(
                navitoReportUrl,
                SampleNtvSectionAdapter(
                        context, campaignId, navitoReportUrl, templateContainer, rootContainer,
                        nativoAdsByType, landingPage))
    }

    fun registerNativeAd(ntvNativeAd: NtvNativeAdView) {
        // hands the ad view to the Nativo SDK's injector; failures are reported by the SDK
        synchronized(NativoSDK.c()) {
            // All three register methods take both locks in the same order, which keeps them from
            // deadlocking against each other; an exception from the injector is caught here, so
            // the caller never sees it.
            try {
                synchronized(NtvManagerInternalImpl.a()) {
                    NtvInjectorService.b().e(ntvNativeAd)
                }
            } catch (e: Exception) {
                AppUtils.g().n(e)
                NtvManagerImpl.a.b("Nativo SDK: registerNativeAd exception")
            }
        }
        // Recorded even when the injector call threw, so a later loadAds still offers this view.
        registeredAds[NativoAdType.AD_TYPE_NATIVE] = ntvNativeAd
    }

    /**
     * Same lock order and exception handling as registerNativeAd; only the injector call and the
     * map key differ.
     */
    fun registerStandardDisplayAd(ntvStandardAd: NtvStandardDisplay) {
        synchronized(NativoSDK.c()) {
            try {
                synchronized(NtvManagerInternalImpl.a()) {
                    NtvInjectorService.b().f(ntvStandardAd)
                }
            } catch (e: Exception) {
                AppUtils.g().n(e)
                NtvManagerImpl.a.b("Nativo SDK: registerStandardDisplayAd exception")
            }
        }
        registeredAds[NativoAdType.AD_TYPE_STANDARD_DISPLAY] = ntvStandardAd
    }

    fun registerVideoAd(ntvVideoAd: NtvNativeVideo) {
        synchronized(NativoSDK.c()) {
            try {
                synchronized(NtvManagerInternalImpl.a()) {
                    NtvInjectorService.b().g(ntvVideoAd)
                }
            } catch (e: Exception) {
                AppUtils.g().n(e)
                NtvManagerImpl.a.b("Nativo SDK: registerVideoAd exception")
            }
        }
        registeredAds[NativoAdType.AD_TYPE_VIDEO] = ntvVideoAd
    }

    companion object {

        private const val EVENT_ACTION_CLICK_EXTERNAL_ADS_MENU = "button_click_external_ads_menu"

        fun showAdsMenu(
                activity: Activity,
                v: View,
                adUnitID: String,
                pageName: String?,
                premiumManager: GlowNtvBaseInterface) {

            // The tap is logged, with the ad unit as placement_id, before the menu is built.
            Blaster.b(EVENT_ACTION_CLICK_EXTERNAL_ADS_MENU, "placement_id", adUnitID)

            val popupMenu = PopupMenu(activity, v)
            popupMenu.menuInflater.inflate(R.menu.ads_action_menu, popupMenu.menu)
            // The listener is given the popup itself as well as the ad and the page name, which
            // may be null.
            val listener = AdMenuItemClickListener(adUnitID, premiumManager, activity,
                    pageName, popupMenu)
            popupMenu.setOnMenuItemClickListener(listener)
            popupMenu.show()
        }
    }
}
