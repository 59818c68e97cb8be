/*
 * Maps an insights-screen video ad onto view ids: a texture view for playback, the play button as
 * poster, the restart button as overlay and a progress bar. Ad link taps open the premium home
 * screen.
 */
package com.weldetra.android.ui.ads

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.ads.nativo.views.NtvNativeVideo
import com.weldetra.android.freeway.util.NativeNavigatorUtil

class GlowInsightNtvNativeVideo : NtvNativeVideo() {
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
  override val closeViewId: Int = R.layout.ads_nativo_insight_video

  /**
   * Left empty, so binding uses only the mapped ids.
   */
  override fun onBindVideoViews() { }

  /**
   * The tag is creative id, a colon, then account id, for example "c1:a9".
   */
  override fun openAdLink(context: Context, accountUUID: String, creativeUUID: String) {
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "$creativeUUID:$accountUUID")
  }

  companion object
}
