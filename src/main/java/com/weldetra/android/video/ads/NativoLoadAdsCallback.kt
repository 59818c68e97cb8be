/*
 * Handles the result of a Google ad request for one NativoVideoAdsFeed row. A served native ad is
 * drawn straight into the feed's own views. A failure falls back to a Nativo section request built
 * around a new RNNtvSectionAdapter. That adapter and a weak reference to the list are stored on
 * the feed, where its later onAdImpression and onSectionReady handling reads them.
 */
package com.weldetra.android.video.ads

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.bridge.Arguments
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvLandingPage
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvSectionAdapter
import com.weldetra.android.prime.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import net.sydalor.sdk.NativoSDK
import timber.log.Timber
import java.lang.ref.WeakReference

class NativoLoadAdsCallback(
    private val adUnitId: String?,
    private val feed: NativoVideoAdsFeed,
    private val sectionUri: String?,
    private val index: Int,
    private val activity: Activity?,
    private val recyclerView: RecyclerView?
) : BaseDFPAdsManager.LoadAdsCallback() {

  override fun onFailed(
      code: Int, message: String?, uuid: String
  ) {
    // The instance hash code prefixes the line so logs from different rows' callbacks can be told
    // apart.
    val msg = this.hashCode()
        .toString() + " onAdsLoadFailed: uuid:" + uuid + " adUnitId:" + adUnitId + " code:" + code + " message:" + message
    Timber.d(msg)

    val params = Arguments.createMap()
    val errorParams = Arguments.createMap()
    errorParams.putString("message", message)
    params.putMap("error", errorParams)
    // Every failure, whatever its code, falls back to Nativo using the values captured at
    // construction.
    performLoadNativoAd(feed, activity, sectionUri, index, recyclerView)
  }

  override fun onNativeLoaded(
      ad: NativeAd, uuid: String
  ) {
    val msg =
        "onNativeAdsLoaded: uuid: " + uuid + " adUnitId: " + adUnitId
    Timber.d(msg)
    // A row with no reachable activity is left untouched. Otherwise the Google media view replaces
    // the Nativo video frame and the call-to-action is shown.
    if (feed.getActivity() != null) {
      feed.findViewById<MediaView>(R.id.adMedia).visibility = View.VISIBLE
      feed.findViewById<FrameLayout>(R.id.video_frame).visibility = View.GONE
      feed.findViewById<TextView>(R.id.callToAction).visibility = View.VISIBLE
      feed.fillNativeAdView(ad, feed.holder, adUnitId)
      // The date slot shows the view count that loadAd stored, not a date.
      feed.findViewById<TextView>(R.id.adsDate).text = feed.formatViewCount(feed.viewCount)
      // The feed starts at 1x1 pixels, so widening it to the parent and wrapping its content is
      // what makes the filled ad visible.
      val param: ViewGroup.LayoutParams? = feed.layoutParams
      if (param != null) {
        param.width = ViewGroup.LayoutParams.MATCH_PARENT
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT
        feed.layoutParams = param
      }
      feed.findViewById<TextView>(R.id.viewShare).setOnClickListener {
        feed.shareFeedAsImage(ad.headline)
      }
    }
  }

  /**
   * An empty section URI, or a row with no activity or list left, cannot be requested, so the row is collapsed at once through
   * onSectionReady.
   */
  private fun performLoadNativoAd(
      view: NativoVideoAdsFeed,
      activity: Activity?,
      sectionUri: String?,
      index: Int,
      recyclerView: RecyclerView?
  ) {
    Timber.d("performLoadNativoAd")
    if (TextUtils.isEmpty(sectionUri) || activity == null || recyclerView == null) {
      view.onSectionReady(sectionUri, index)
      return
    }
    // Held weakly so the row does not keep the list alive; onAdImpression collapses the row if the
    // list has been released.
    view.recyclerView = WeakReference(recyclerView)
    val ntvSectionAdapter = RNNtvSectionAdapter(
        activity,
        index,
        recyclerView,
        RNNtvLandingPage(),
        view
    )
    Timber.d("performLoadNativoAd: sectionUri $sectionUri, index $index")
    view.adsAdapter = ntvSectionAdapter
    NativoSDK.c()
        .i(sectionUri, ntvSectionAdapter)
  }
}
