/*
 * Maps the full-size home-feed video ad onto view ids, the same ones as the compact home video. A
 * texture view plays the video, the play and restart buttons act as poster and overlay, and ad
 * link taps open the premium home screen.
 */
package com.weldetra.android.ui.ads

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.ads.nativo.views.NtvNativeVideo
import com.weldetra.android.freeway.util.NativeNavigatorUtil

class GlowHomeNtvNativeVideo : NtvNativeVideo() {
  override val videoViewId: Int = R.id.videoTexture
  override val posterViewId = R.id.playButton
  override val iconViewId = R.id.articleImage
  override val labelViewId = -1
  override val titleViewId = R.id.ad_headline
  override val overlayViewId = R.id.restartButton
  override val progressBarViewId = R.id.videoProgressBar
  override val secondaryViewId = R.id.ad_preview
  override val descriptionViewId = R.id.ad_advertiser
  override val callToActionViewId = -1
  override val authorImageViewId = -1
  override val adsMoreViewId = R.id.ads_more
  override val closeViewId: Int = R.layout.ads_nativo_home_video

  /**
   * Left empty, so only the ids above are bound.
   */
  override fun onBindVideoViews() { }

  /**
   * Passes "adfree" plus creative and account ids joined as "creative:account".
   */
  override fun openAdLink(context: Context, accountUUID: String, creativeUUID: String) {
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "$creativeUUID:$accountUUID")
  }

  companion object
}
