/*
 * Shows one companion ad under a video-feed item. loadAds takes a request, optionally waits, then
 * asks the injected DFP manager for a Google native ad, and onNativeLoaded binds it into an
 * inflated layout. If that request fails and a section URL is set, the code tries a Nativo
 * placement instead. currentUuid works as a request token: loadAds sets it, and every later async
 * step drops its result unless its uuid still matches, so stale callbacks from a scrolled-past
 * item have no effect. The view is collapsed with hideAdsLayout and expanded with showAdsLayout,
 * and it toggles between the DFP subview and the Nativo subview.
 */
package com.weldetra.android.video.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.bridge.Arguments
import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.ads.DFPAdsViewImpl
import com.weldetra.android.ads.nativo.views.NtvNativeVideo
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvLandingPage
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvSectionAdapter
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prime.R
import com.weldetra.android.swerve.Swerve
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.video.rest.CompanionNativoAds
import com.weldetra.android.video.utils.findActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.ntvcore.NtvAdData
import timber.log.Timber

class CompanionNativeAdsView(context: Context, attributeSet: AttributeSet?) :
        ConstraintLayout(context, attributeSet, 0), DFPAdsViewImpl {

    /**
     * Filled by Injection.inject in init, so it must not be read before construction finishes.
     */
    @Inject
    lateinit var dfpAdsManager: BaseDFPAdsManager

    /**
     * Uuid of the most recent accepted request, starting empty. loadAds uses it to ignore repeated
     * calls, and every callback uses it to drop results from older requests.
     */
    var currentUuid: String = ""

    /**
     * Built on the first successful Google native ad and reused for all later ones, so the view
     * lookups run only once.
     */
    private var adsViewHolder: VideoAdsViewHolder? = null

    /**
     * The pending delayed load. It is cancelled whenever a new uuid is accepted, so only the
     * latest request can fire.
     */
    var loadJob: Job? = null

    /**
     * Injection runs first so dfpAdsManager is ready. Then a landing page and a full-screen video
     * object are handed to the NativoSDK singleton, the Nativo layout is inflated up front, and
     * the view starts hidden until an ad arrives.
     */
    init {
        Injection.inject(context, this)
        NativoSDK.c().k(RNNtvLandingPage())
        NativoSDK.c().j(NTVFullScreenVideo())
        inflateNativoAdsView()
        // The Nativo subview stays GONE until a Nativo placement succeeds.
        findViewById<View>(R.id.nativoAdsView)?.visibility = GONE
        // This does nothing while layoutParams is still null.
        hideAdsLayout()
    }

    /**
     * Tags the premium screen with this view's source, for example source "menu" gives "video feed
     * companion:menu".
     */
    override fun onAdFreeClick(source: String?) {
        NativeNavigatorUtil.openPremiumHome(context, "adfree", "video feed companion:$source")
    }

    /**
     * Reports alive only when an Activity can be found from this view and that Activity is not
     * finishing.
     */
    override fun isActivityAlive(): Boolean {
        val activity = findActivity(this@CompanionNativeAdsView, context)
        return activity != null && !activity.isFinishing
    }

    /**
     * Ads are shown unless the DFP manager reports a premium user.
     */
    override fun shouldShowAds(): Boolean {
        return !dfpAdsManager.isPremium()
    }

    override fun getActivity(): Activity? {
        return findActivity(this, context)
    }

    /**
     * Inflates the Nativo layout only when no nativoAdsView child exists yet, so repeated calls
     * never stack duplicate layouts. Every call still returns a fresh template object.
     */
    fun inflateNativoAdsView():
            NativoVideoAdsTemplate {
        if (findViewById<View?>(R.id.nativoAdsView) == null) {
            val inflater = LayoutInflater.from(context)
            inflater.inflate(NativoVideoAdsTemplate.layoutId, this, true)
        }

        return NativoVideoAdsTemplate()
    }

    /**
     * Entry point for each feed item. Nothing happens when the adUnit and sectionUrl are both
     * empty or when the user's plan is ad-free. Otherwise the view collapses, any pending load is
     * cancelled, the uuid becomes current, and the load runs now or after delaySeconds.
     */
    fun loadAds(uuid: String, ads: CompanionNativoAds, index: Int,
                recyclerView: RecyclerView) {
        Timber.d("CompanionNativeAdsView.loadAds ad $ads")
        val adUnitId = ads.adUnit
        val sectionUrl = ads.sectionUrl
        val delaySec = ads.delaySeconds

        if ((!TextUtils.isEmpty(adUnitId) || !TextUtils.isEmpty(sectionUrl)) &&
                !Swerve.getUserPlanManager().isAdFree()) {

            // The same uuid is already loading or showing. Going on would cancel its pending job
            // and request the ad again.
            if (uuid == currentUuid) {
                // skip
                return
            }

            hideAdsLayout()
            Timber.d("CompanionNativeAdsView.loadAds Start$uuid, delaySec: $delaySec")

            // The old job is cancelled before currentUuid changes. If it had already started, its
            // own uuid check in loadAdsInternal still stops it.
            loadJob?.cancel()
            currentUuid = uuid
            // For example, delaySeconds 3 waits 3 * 1000 = 3000 ms before loading.
            if (delaySec > 0) {
                // If no Activity is found, this returns with currentUuid already set, so a later
                // call with the same uuid is skipped by the check above.
                val curView = findActivity(this, context) ?: return

                // With an AppCompatActivity, the delayed load is tied to its lifecycleScope and
                // dies with the Activity. Otherwise it runs in GlobalScope and is stopped only
                // through loadJob.
                if (curView is AppCompatActivity) {
                    loadJob = curView.lifecycleScope.launch(Dispatchers.Main) {
                        delay(delaySec * 1000L)
                        loadAdsInternal(uuid, adUnitId, sectionUrl,
                                "video list", index, recyclerView)
                    }
                } else {
                    loadJob = GlobalScope.launch(Dispatchers.Main) {
                        delay(delaySec * 1000L)
                        loadAdsInternal(uuid, adUnitId, sectionUrl,
                                "video list", index, recyclerView)
                    }
                }
            } else {
                loadAdsInternal(uuid, adUnitId, sectionUrl,
                        "video list", index, recyclerView)
            }
        }
    }

    /**
     * May run after a delay, so it checks again that an Activity exists, that it is not finishing,
     * and that uuid is still current. It then builds the request config, using an empty unit id
     * when adUnitId is null, attaches the plan's custom params, and hands both result paths to the
     * anonymous callback.
     */
    private fun loadAdsInternal(uuid: String, adUnitId: String?, sectionUrl: String?,
                                sourceName: String, index: Int, recyclerView: RecyclerView) {
        Timber.d("CompanionNativeAdsView.loadAdsInternal $uuid")
        val curView = findActivity(this, context) ?: return
        if (!curView.isFinishing && uuid == currentUuid) {
            Timber.d("CompanionNativeAdsView.loadAdsInternal Start $uuid")
            val adRequestConfig =
                    AdRequestConfig(uuid, adUnitId ?: "", emptyList(), null, null, 0,
                            null, true)
            adRequestConfig.customParams = Swerve.getUserPlanManager().customParams()
            Timber.d("loading ads, uuid: $uuid, adUnitId: $adUnitId")

            dfpAdsManager.loadAds(curView, adRequestConfig, sourceName,
                    object : BaseDFPAdsManager.LoadAdsCallback() {

                        // The uuid parameter here shadows the outer one and is the uuid echoed
                        // back by the manager. It is compared with currentUuid so a late ad for an
                        // old item is discarded.
                        override fun onNativeLoaded(nativeAd: NativeAd, uuid: String) {
                            Timber.d(
                                    "onNativeAdsLoaded: uuid: $uuid " + "adUnitId: $adUnitId")
                            getActivity() ?: return
                            if (uuid != currentUuid) return
                            // On the first success, the DFP layout is inflated if adView is
                            // missing and the holder is built from its ids. The action button is
                            // looked up inside adView only.
                            if (adsViewHolder == null) {
                                if (findViewById<View?>(R.id.adView) == null) {
                                    LayoutInflater.from(context).inflate(
                                            R.layout.prime_video_native_ads, this@CompanionNativeAdsView, true)
                                }
                                val viewHolder =
                                        DFPAdsViewImpl.AdsViewHolder(adView = findViewById(R.id.adView),
                                                adMedia = findViewById(R.id.adMedia),
                                                adHeadLine = findViewById(R.id.adHeadline),
                                                adBody = findViewById(R.id.adDesc),
                                                adAction = findViewById<NativeAdView>(R.id.adView).findViewById(R.id.adsAction),
                                                adSponsorAvatar = findViewById(R.id.adsSponsorAvatar),
                                                adSponsorName = findViewById(R.id.sponsorName),
                                                adMore = findViewById(R.id.adsMore))
                                adsViewHolder = VideoAdsViewHolder(viewHolder)

                            }
                            // Binds the ad with the cached holder, shows the DFP subview and hides
                            // the Nativo one, so at most one ad source is visible, then expands
                            // the container.
                            this@CompanionNativeAdsView.visibility = VISIBLE
                            bindNativeAd(nativeAd, adsViewHolder?.holder!!,
                                    adUnitId)
                            findViewById<NativeAdView>(R.id.adView).visibility =
                                    VISIBLE
                            findViewById<View>(R.id.nativoAdsView)?.visibility = GONE
                            showAdsLayout()
                        }

                        // Fallback path. loadSuccess becomes true only when sectionUrl is
                        // non-empty, an Activity exists and the Nativo request is issued. Every
                        // other case collapses the view at once.
                        override fun onFailed(code: Int, message: String?, uuid: String) {
                            Timber.e(
                                    "onAdsLoadFailed: uuid:$uuid adUnitId:$adUnitId code:$code" + " message:$message")
                            if (uuid != currentUuid) return
                            var loadSuccess = false
                            // try nativo
                            val errorParams = Arguments.createMap();
                            val internalError = Arguments.createMap();
                            internalError.putString("message", message);
                            errorParams.putMap("error", internalError);
                            Timber.d("loadNativoAds")
                            if (!TextUtils.isEmpty(sectionUrl)) {
                                val activity = getActivity()
                                if (activity != null) {
                                    val adapter =
                                            RNNtvSectionAdapter(activity,
                                                    index, recyclerView, RNNtvLandingPage(),
                                                    object : RNNtvSectionAdapter.AdsLoadCallback {
                                                        // Placing the ad needs both url and ntvAdData, and
                                                        // the nativoAdsView container must exist. If any of
                                                        // these is missing, the view collapses.
                                                        override fun onAdImpression(
                                                                url: String?, index: Int,
                                                                ntvAdData: NtvAdData?) {
                                                            Timber.d("onNativoAdsLoaded")
                                                            if (uuid != currentUuid) return
                                                            if (ntvAdData != null &&
                                                                    url != null) {
                                                                val template = inflateNativoAdsView()
                                                                val adView = findViewById<ViewGroup>(R.id.nativoAdsView)
                                                                if (adView != null) {
                                                                    val container: ConstraintLayout? =
                                                                            findViewById(R.id.nativoAdsView)
                                                                    template.M(container!!)

                                                                    // This adapter is passed into the placement call
                                                                    // below. Its onSectionReady collapses the view when
                                                                    // uuid is still current, and its onAdImpression only
                                                                    // logs.
                                                                    val sectionAdapter =
                                                                            RNNtvSectionAdapter(context,
                                                                                    index,
                                                                                    recyclerView,
                                                                                    RNNtvLandingPage(),
                                                                                    object : RNNtvSectionAdapter.AdsLoadCallback {
                                                                                        override fun onAdImpression(
                                                                                                sectionUrl: String?,
                                                                                                index: Int,
                                                                                                ntvAdData: NtvAdData?) {
                                                                                            Timber.e(
                                                                                                    "loadNativoAds abnormal callback: onReceiveAd sectionUrl: $sectionUrl, " + "index: $index")
                                                                                        }

                                                                                        override fun onSectionReady(
                                                                                                sectionUrl: String?,
                                                                                                index: Int) {
                                                                                            if (uuid != currentUuid) return
                                                                                            handleNativoAdsFailed()
                                                                                        }
                                                                                    })
                                                                    val adsMoreView =
                                                                            adView.findViewById<View>(R.id.adsMore)
                                                                    // The Nativo "more" button opens the premium screen
                                                                    // through AdfreeNativoInterface, for example with
                                                                    // the source "video feed companion:" followed by the
                                                                    // ad url.
                                                                    adsMoreView?.setOnClickListener {
                                                                        AdfreeNativoInterface().openAdLink(context, url, "video feed companion")
                                                                    }
                                                                    Timber.d("placeAdInView")
                                                                    // The Boolean result picks the branch. On true, the
                                                                    // DFP subview is hidden and the Nativo subview shown
                                                                    // before expanding. On false, the view collapses.
                                                                    val success =
                                                                            NativoSDK.c()
                                                                                    .h(template,
                                                                                            recyclerView,
                                                                                            url, index,
                                                                                            sectionAdapter)
                                                                    if (success) {
                                                                        findViewById<View>(R.id.adView)?.visibility =
                                                                                GONE
                                                                        findViewById<View>(R.id.nativoAdsView)?.visibility =
                                                                                VISIBLE
                                                                        showAdsLayout()
                                                                    } else {
                                                                        handleNativoAdsFailed()
                                                                    }
                                                                } else {
                                                                    handleNativoAdsFailed()
                                                                }
                                                            } else {
                                                                handleNativoAdsFailed()
                                                            }
                                                        }

                                                        // When the section is ready, the template is bound
                                                        // to the container and passed with an
                                                        // EmptyNativoSectionAdapter. The view is then
                                                        // collapsed no matter what that call returns.
                                                        override fun onSectionReady(sectionUrl: String?,
                                                                                    index: Int) {
                                                            if (uuid != currentUuid) return
                                                            val template = inflateNativoAdsView()
                                                            val container: ConstraintLayout? =
                                                                    findViewById(R.id.nativoAdsView)
                                                            template.M(container!!)

                                                            NativoSDK.c()
                                                                    .h(template,
                                                                            recyclerView,
                                                                            sectionUrl, index,
                                                                            EmptyNativoSectionAdapter())
                                                            handleNativoAdsFailed()
                                                        }
                                                    })
                                    Timber.d(
                                            "loadNativoAds: sectionUri $sectionUrl, index $index")

                                    // Starts the Nativo request for sectionUrl, with results
                                    // arriving through the adapter above. loadSuccess only records
                                    // that the request was issued, not that an ad was shown.
                                    NativoSDK.c().i(sectionUrl, adapter)
                                    loadSuccess = true
                                }
                            }
                            if (!loadSuccess) {
                                handleNativoAdsFailed()
                            }
                        }
                    })
        }
    }

    /**
     * Only collapses the container and leaves the visibility of both subviews as it was.
     */
    private fun handleNativoAdsFailed() {
        Timber.d("onNativoAdsFailed")
        hideAdsLayout()
    }

    /**
     * Expands to full parent width and content height. It does nothing while layoutParams is null.
     */
    private fun showAdsLayout() {
        val layoutParams = layoutParams
        layoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayoutParams(it)
            Timber.d("showAdsLayout")
        }
    }

    /**
     * Shrinks the view to a 1x1 pixel size instead of changing its visibility, so its children
     * keep whatever visibility they had. It does nothing while layoutParams is null.
     */
    fun hideAdsLayout() {
        val layoutParams = layoutParams
        layoutParams?.let {
            it.width = 1
            it.height = 1
            setLayoutParams(it)
            Timber.d("hideAdsLayout")
        }
    }

    /**
     * Wraps the DFP holder so onNativeLoaded can cache it in adsViewHolder.
     */
    data class VideoAdsViewHolder(val holder: DFPAdsViewImpl.AdsViewHolder)

    /**
     * Maps the views of the prime_video_ntv_ads layout to the roles the Nativo video base class
     * asks for, with -1 where the layout has no matching view. Ad links go to the premium screen
     * as "type:id", the same as AdfreeNativoInterface.
     */
    class NativoVideoAdsTemplate : NtvNativeVideo() {
        override fun openAdLink(context: Context?, id: String?, type: String?) {
            NativeNavigatorUtil.openPremiumHome(context, "adfree",
                    "$type:$id")
        }

        override val adsMoreViewId: Int get() {
            return R.id.adsMore
        }

        override val authorImageViewId: Int get() {
            return R.id.adsAvatar
        }

        /**
         * This is not an override. It only reports that the layout has no subtitle view.
         */
        fun getSubtitleViewId(): Int {
            return -1
        }

        override val secondaryViewId: Int get() {
            return R.id.adDesc
        }

        /**
         * The template adds no extra video binding of its own.
         */
        override fun onBindVideoViews() {
            // no op
        }

        override val descriptionViewId: Int get() {
            return R.id.adAdvertiser
        }

        override val posterViewId: Int get() {
            return R.id.playButton
        }

        override val iconViewId: Int get() {
            return R.id.articleImage
        }

        override val videoViewId: Int get() {
            return R.id.videoTexture
        }

        override val closeViewId: Int get() {
            return NativoVideoAdsTemplate.layoutId
        }

        override val titleViewId: Int get() {
            return R.id.adHeadline
        }

        override val overlayViewId: Int get() {
            return R.id.restartButton
        }

        override val progressBarViewId: Int get() {
            return R.id.videoProgressBar
        }

        /**
         * -1 means the layout has no label view.
         */
        override val labelViewId: Int get() {
            return -1
        }

        companion object {
            /**
             * Used by inflateNativoAdsView to inflate the Nativo layout into the container.
             */
            val layoutId = R.layout.prime_video_ntv_ads
        }
    }

    companion object {

        const val defaultIndex = 0
    }

}
