package com.weldetra.android.video

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import graphics.StaticHelpers

  /**
   * Keeps a reference to the activity to reach its handler and progress runnable.
   */
  class VideoPreviewPlayVideoListener(private val activity: VideoPreviewActivity): Player.EventListener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      playbackState.toString()
      // ExoPlayer state 3 is STATE_READY. It posts the progress update with no delay.
      when (playbackState) {
              3 -> {
                activity.handler.postDelayed(activity.updateProgress, 0)

              }
              // State 4 is STATE_ENDED. It removes pending progress updates so they stop once
              // playback finishes.
              4 -> {
                activity.handler.removeCallbacks(activity.updateProgress)
              }
            }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {

    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

    }

    override fun onSeekProcessed() {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {


    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
      StaticHelpers.notifySingleWindowTimeline(this, timeline, reason)

    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onLoadingStarted() {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPlayerError(error: ExoPlaybackException) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }



  }
