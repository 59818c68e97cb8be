package com.weldetra.android.video.ads

import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.source.ads.AdsLoader

/**
 * Hands IMA the controller's ad container and overlay views so ads render over the player.
 */
internal class VideoAdViewProvider(private val controller: PlayerControllerV2) :
  AdsLoader.AdViewProvider {
  override fun getAdViewGroup(): ViewGroup {
    return controller.adsPlayerView.getAdsContainer()
  }

  override fun getAdOverlayViews(): Array<View> {
    return controller.adsPlayerView.getAdsOverlayViews()
  }
}
