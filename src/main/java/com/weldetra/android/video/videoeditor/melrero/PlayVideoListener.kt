/*
 * Keeps a sample video row's overlay in step with playback. When the player is ready, the cover,
 * play button and spinner are hidden. When playback ends, the cover and play button are shown
 * again. Other states leave the views unchanged.
 */
package com.weldetra.android.video.videoeditor.melrero

import android.view.View

import com.weldetra.android.video.ads.CustomPlayerEventListener
import com.google.android.exoplayer2.Player

import kotlinx.android.synthetic.main.sample_video_item.view.*

class PlayVideoListener(private val holder: SampleVideoAdapter.SampleVideoVideoHolder) :
    CustomPlayerEventListener() {

  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    when (playbackState) {
      Player.STATE_READY -> {
        with(holder.itemView) {
          videoCover.visibility = View.GONE
          playButton.visibility = View.GONE
          progressCircular.visibility = View.GONE
        }
      }
      Player.STATE_ENDED -> {
        holder.itemView.videoCover.visibility = View.VISIBLE
        holder.itemView.playButton.visibility = View.VISIBLE
      }
    }
  }
}
