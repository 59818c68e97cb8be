/*
 * An abstract home-feed card that asks the injected DFP manager for an ad when given an
 * AdRequestConfig, then fills itself from whichever callback arrives: a banner, a native ad (video
 * or non-video holder), or, on failure, a Nativo ad loaded into the surrounding RecyclerView.
 * uuidToLoad tracks the newest request and uuidLoaded the last one shown. tryPrepareFill drops
 * callbacks that are stale or arrive when ads are off or the activity is finishing. Every callback
 * ends in onAfterFill, which shows or hides the ads root. Subclasses supply the layout binding,
 * holders by view type, the Nativo unit, the text-fill flag, the page source and the animation
 * controller.
 */
package com.weldetra.android.ui.home.cards

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.weldetra.android.R
import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.ads.DFPAdsViewImpl
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.freeway.rn.ads.AdsActionAnimationController
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.ads.GlowHomeCompactNtvNativeAd
import com.weldetra.android.ui.ads.GlowHomeCompactNtvNativeVideo
import com.weldetra.android.ui.ads.GlowHomeNtvNativeAd
import com.weldetra.android.ui.ads.GlowHomeNtvNativeVideo
import com.weldetra.android.ui.ads.GlowHomeNtvStandard
import com.weldetra.android.ui.ads.GlowInsightNtvNativeAd
import com.weldetra.android.ui.ads.GlowInsightNtvNativeVideo
import com.weldetra.android.ui.ads.GlowInsightNtvStandard
import com.weldetra.android.ui.ads.GlowNativoAdsManager
import com.weldetra.android.ui.ads.GlowNotificationNtvNativeAd
import com.weldetra.android.ui.ads.GlowNotificationNtvNativeVideo
import com.weldetra.android.ui.ads.GlowNotificationNtvStandard
import com.weldetra.android.ui.home.DFPAdsManager
import com.weldetra.android.utils.runAfterNextLayout
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.squareup.picasso.Picasso
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject

abstract class BaseDFPAdsCard(
  bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
  context: Context,
  attributeSet: AttributeSet?,
  defStyleAttr: Int
) : BaseHomeFeedCard(context, attributeSet, defStyleAttr), DFPAdsViewImpl {

  companion object {
    /**
     * @return true as prepared fill
     */
    fun tryPrepareFill(card: BaseDFPAdsCard, uuid: String): Boolean {
      val notShouldShowAds = !card.shouldShowAds()

      return when {
        notShouldShowAds -> {
          Timber.d("${card.hashCode()} should not show")
          false
        }

        // Drops replies to superseded requests: after setData("a") then setData("b"), a late
        // callback for "a" finds uuidToLoad "b" and is ignored.
        card.uuidToLoad != uuid -> {
          Timber.d("${card.hashCode()}  $uuid out of date, should be ${card.uuidToLoad}")
          false
        }

        !card.isActivityAlive() -> {
          Timber.d("${card.hashCode()}  cancel as activity is finishing")
          false
        }

        else -> {
          Timber.d("${card.hashCode()}  prepareBeforeFill ")
          card.adsActionAnimationController = null
          true
        }
      }
    }

    private const val defaultPosition = 0
  }

  protected val initialElevation: Float
  /**
   * uuidToLoad is the uuid of the newest request, which callbacks must match; uuidLoaded is the
   * uuid of the last successful fill, which lets setData skip reloading it.
   */
  var uuidToLoad: String? = null
  var uuidLoaded: String? = null

  @Inject
  lateinit var dfpAdsManager: DFPAdsManager

  @Inject
  lateinit var nativoAdsManager: GlowNativoAdsManager

  /**
   * Held weakly so the card does not keep the list alive; the Nativo fallback is skipped when this
   * is null or cleared.
   */
  var recyclerViewRef: WeakReference<RecyclerView>? = null

  /**
   * List position handed to the Nativo loader; stays 0 until BaseDFPAdsViewHolder.bindRecyclerView
   * sets it.
   */
  var position: Int = defaultPosition

  /**
   * Cache from view id to view, filled by findCachedView.
   */
  var views = SparseArray<View>()

  val picasso: Picasso = Picasso.with(context)

  /**
   * Injection comes first so the managers exist, inflation attaches the layout under this card,
   * and initViews runs after it so subclasses can find child views. The card starts hidden until a
   * fill succeeds, and initialElevation keeps the elevation it had at construction for
   * updateElevation to restore.
   */
  init {
    Timber.d("BaseDFPAdsCard init elevation$elevation")

    GlowApplication.inject(context, this)
    val inflater = LayoutInflater.from(context)
    bindingInflater(inflater, this, true)
    initViews()
    setAdsRootVisible(false)
    initialElevation = elevation
  }

  open fun initViews() {}

  /**
   * Returns false both when the activity is finishing and when no Activity is found in the context
   * chain.
   */
  override fun isActivityAlive(): Boolean = getActivity()?.isFinishing?.not() ?: false

  /**
   * Unwraps ContextWrapper layers: a theme wrapper around an Activity yields that Activity, while
   * an application context yields null.
   */
  override fun getActivity(): Activity? {
    var context = context
    while (context is ContextWrapper) {
      if (context is Activity) {
        return context
      }
      context = context.baseContext
    }
    return null
  }

  open fun onAfterFill(
    uuid: String,
    isFillSuccess: Boolean
  ) {
    Timber.d("@afterFill ${hashCode()} $uuid $isFillSuccess")

    // Only a success records uuidLoaded, so a failed uuid is requested again the next time setData
    // receives it.
    if (isFillSuccess) {
      uuidLoaded = uuid
      setAdsRootVisible(true)
    } else {
      setAdsRootVisible(false)

    }
  }

  var adsActionAnimationController: AdsActionAnimationController? = null

  /**
   * Both animation calls do nothing while no controller is set.
   */
  fun pauseAnimation() {
    adsActionAnimationController?.checkLocation()
  }

  fun startAnimation() {
    adsActionAnimationController?.resetToInitial()
  }

  /**
   * A view that is not found is stored as null, so it is looked up again on the next call.
   */
  internal fun findCachedView(resId: Int): View? {

    var view = views[resId]
    if (view == null) {
      view = findViewById(resId)
      views.put(resId, view)
    }
    return view
  }

  /**
   * Falls back to hiding or showing the whole card when the layout has no adsRoot view.
   */
  private fun setAdsRootVisible(visible: Boolean) {
    (findCachedView(R.id.adsRoot) ?: this).visibility = if (visible) View.VISIBLE else View.GONE
  }

  open fun fillBanner(
    publisherAdView: AdManagerAdView,
    adUnitId: String,
    uuid: String
  ): Boolean {
    Timber.d("fillBanner ${hashCode()}")

    // Banners use holder type 2 (native ads use 0 and 1); a subclass without a type 2 holder makes
    // the banner fill fail, hiding the ads root.
    val bannerHolder: DFPAdsViewImpl.AdsViewHolder = this.getAdsViewHolder(2) ?: return false

    Timber.d("fillBanner ${hashCode()} hasView")
    super.bindBannerAd(publisherAdView, bannerHolder, adUnitId)

    return true
  }

  protected abstract fun getAdsViewHolder(viewType: Int): DFPAdsViewImpl.AdsViewHolder?

  abstract val nativoAdType: GlowNativoAdsManager.AdUnit?

  protected abstract val isTextFillEnabled: Boolean

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    Timber.d("onLayout $top $bottom ${bottom - top}")
    // Keeps the shadow only above 10 px of height; e.g. a card laid out 8 px tall gets elevation
    // 0.
    updateElevation(bottom - top > 10)
  }

  open fun updateElevation(show: Boolean) {
    setElevation(if (show) initialElevation else 0F)
  }

  fun setData(data: AdRequestConfig) {
    // With ads off, both uuids are cleared so no later callback matches and a future setData
    // reloads from scratch.
    if (!shouldShowAds()) {
      uuidToLoad = null
      uuidLoaded = null
      setAdsRootVisible(false)
      return
    }

    val uuid: String = data.uuid
    Timber.d("initData${hashCode()} ${uuid} uuidToLoad$uuidToLoad uuidLoaded:$uuidLoaded")

    //check if view is already showing
    if (uuidLoaded == data.uuid) {
      // A rebind with the uuid already on screen does nothing, e.g. when the list rebinds the same
      // item.
      return
    }

    // Set before the request so each callback can compare its uuid against it; with no Activity
    // the uuid is still recorded but nothing is loaded.
    uuidToLoad = uuid

    val activity: Activity? = getActivity()
    if (activity != null) {
      Timber.d(
        "@loadAdsData ${this::class}:${hashCode()} ${AdRequestConfig::class.java.name}@${data.hashCode()}:" +
            "\nuuid             :$uuid" +
            "\nadUnitId         :${data.adUnitId}" +
            "\napsSlotUUID      :${data.nativeAdUnitId}" +
            "\nrefreshInterval  :${data.adPosition}" +
            "\nnativeAdsOnly    :${data.nativeAdsOnly}" +
            "\nnativoSectionUrl :${data.nativeSectionUrl}" +
            "\nadSizeArray.size :${data.adSizeArray?.size}" +
            "\napsAdSize        :${data.glowAdSize?.width}x${data.glowAdSize?.height}" +
            "\nadSizes.size     :${data.adSizes.size}"
      )
      dfpAdsManager.loadAdsInternal(activity, data, pageSource, object : BaseDFPAdsManager.LoadAdsCallback() {
        override fun onFailed(errorCode: Int, reason: String?, uuid: String) {
          Timber.d("@onAdsLoadFailed ${this@BaseDFPAdsCard.hashCode()}  uuid: $uuid reason: $reason")
          var isFillSuccess = false

          // A failed DFP request falls back to Nativo, which needs a section URL, a live
          // RecyclerView, an Activity and a non-null nativoAdType.
          if (tryPrepareFill(this@BaseDFPAdsCard, uuid)) {
            val nativoSectionUrl = data.nativeSectionUrl
            val recyclerView = recyclerViewRef?.get()

            when {
              nativoSectionUrl.isNullOrEmpty() -> {
                Timber.d("@fillNativo empty")
              }

              recyclerView == null -> {
                Timber.d("@fillNativo np recyclerView")

              }

              else -> {
                this@BaseDFPAdsCard.getActivity()?.let { activity ->
                  nativoAdType?.let { nativoAdType ->
                    Timber.d("@fillNativo $nativoAdType $nativoSectionUrl")
                    nativoAdsManager.nativoAdsManager.let { nativoAdsManager ->
                      // register the ad layouts matching the nativo ad unit
                      when (nativoAdType.ordinal) {
                        0 -> {
                          nativoAdsManager.registerNativeAd(GlowHomeNtvNativeAd())
                          nativoAdsManager.registerVideoAd(GlowHomeNtvNativeVideo())
                          nativoAdsManager.registerStandardDisplayAd(GlowHomeNtvStandard())
                        }

                        1 -> {
                          nativoAdsManager.registerNativeAd(GlowHomeCompactNtvNativeAd())
                          nativoAdsManager.registerVideoAd(GlowHomeCompactNtvNativeVideo())
                        }

                        2 -> {
                          nativoAdsManager.registerNativeAd(GlowInsightNtvNativeAd())
                          nativoAdsManager.registerVideoAd(GlowInsightNtvNativeVideo())
                          nativoAdsManager.registerStandardDisplayAd(GlowInsightNtvStandard())
                        }

                        3 -> {
                          nativoAdsManager.registerNativeAd(GlowNotificationNtvNativeAd())
                          nativoAdsManager.registerVideoAd(GlowNotificationNtvNativeVideo())
                          nativoAdsManager.registerStandardDisplayAd(GlowNotificationNtvStandard())
                        }

                      }
                      nativoAdsManager.loadAds(
                        activity as BaseActivity,
                        nativoSectionUrl,
                        this@BaseDFPAdsCard,
                        recyclerView,
                        nativoAdsManager.supportedAdTypes,
                        position
                      )
                    }
                    // Success is claimed as soon as the Nativo load starts, before any Nativo ad
                    // arrives; a null nativoAdType leaves it false.
                    isFillSuccess = true
                  }
                }
              }
            }
          }

          onAfterFill(uuid, isFillSuccess)
        }

        override fun onBannerLoaded(publisherAdView: AdManagerAdView, uuid: String) {
          Timber.d("@onBannerAdsLoaded ${this@BaseDFPAdsCard.hashCode()} uuid:$uuid $publisherAdView")
          var isFillSuccess = false

          if (tryPrepareFill(this@BaseDFPAdsCard, uuid)) {
            isFillSuccess = fillBanner(
              publisherAdView,
              data.adUnitId,
              data.uuid
            )
          }

          onAfterFill(uuid, isFillSuccess)
        }

        override fun onNativeLoaded(ad: NativeAd, uuid: String) {
          Timber.d("@onNativeAdsLoaded ${this@BaseDFPAdsCard.hashCode()}  uuid:$uuid")

          var isFillSuccess = false
          if (tryPrepareFill(this@BaseDFPAdsCard, uuid)) {
            val adUnitId = data.adUnitId
            val mediaContent = ad.mediaContent

            // Counts as video only when the media has a video controller that reports video
            // content; that picks holder type 1, otherwise 0.
            val isVideo = mediaContent != null
                && mediaContent.videoController != null
                && mediaContent.videoController.hasVideoContent()

            val viewType = when {
              isVideo -> 1
              else -> 0
            }

            this@BaseDFPAdsCard.getAdsViewHolder(viewType)
              ?.let { adsViewHolder ->
                this@BaseDFPAdsCard.bindNativeAd(ad, adsViewHolder, adUnitId)
                isFillSuccess = true

                if (this@BaseDFPAdsCard.isTextFillEnabled) {
                  val headlineView = adsViewHolder.headlineView
                  val bodyView = adsViewHolder.bodyView

                  if (headlineView != null && bodyView != null) {
                    // the body gets the lines the headline leaves of three
                    headlineView.runAfterNextLayout {
                      // lineCount is only meaningful after layout: a 1-line headline gives the
                      // body 2 lines, a 3-line headline hides the body.
                      val lineCount = headlineView.lineCount
                      if (lineCount >= 3) {
                        bodyView.visibility = View.GONE
                      } else {
                        bodyView.maxLines = 3 - lineCount
                        bodyView.visibility = View.VISIBLE
                      }
                    }
                  }
                }

                // A new controller is made for each native fill, and its location is checked 200
                // ms later, once the views have had time to settle.
                adsActionAnimationController =
                  this@BaseDFPAdsCard.createActionAnimationController(viewType)
                adsActionAnimationController?.let { controller ->
                  controller.containerView.postDelayed({ controller.checkLocation() }, 200)
                }
              }
          }
          onAfterFill(uuid, isFillSuccess)
        }
      })
    }

    // Runs on every setData that passes the early returns, right after the request is issued,
    // resetting whatever controller is current.
    adsActionAnimationController?.resetToInitial()
  }

  protected abstract fun createActionAnimationController(viewType: Int): AdsActionAnimationController?

  abstract val pageSource: String

  override fun openAdFreePage(adUnitId: String) {
    // The source tag carries the ad unit id, e.g. "dfp-ad:" followed by the unit.
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "dfp-ad:$adUnitId")
  }

  override fun shouldShowAds(): Boolean {
    // Premium users never see ads, which also makes tryPrepareFill reject every callback.
    return !dfpAdsManager.isPremium()
  }

  /**
   * Marked final so subclasses cannot change how ad views are applied; it only delegates to the
   * inherited behaviour.
   */
  final override fun applyAdView(context: Context, view: View, adUnitId: String?) {
    super.applyAdView(context, view, adUnitId)
  }
}
