/*
 * Gives ExoPlayer's ads source the controller's host ad container, and wraps each host overlay
 * view as a PURPOSE_OTHER overlay, read fresh on every call.
 */
package com.weldetra.android.video.ads

import android.view.ViewGroup
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider

internal class VideoAdViewProvider(private val controller: PlayerControllerV2) :
  AdViewProvider {
  override fun getAdViewGroup(): ViewGroup {
    return controller.adsPlayerView.getAdsContainer()
  }

  override fun getAdOverlayInfos(): List<AdOverlayInfo> {
    return controller.adsPlayerView.getAdsOverlayViews()
      .map { AdOverlayInfo(it, AdOverlayInfo.PURPOSE_OTHER) }
  }
}
