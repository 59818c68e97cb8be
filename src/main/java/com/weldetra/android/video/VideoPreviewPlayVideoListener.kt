/*
 * Ties ExoPlayer playback events to the progress updates of VideoPreviewActivity. When the state
 * changes, the activity's progress runnable is posted on the activity's handler or removed from
 * it. Timeline changes go to StaticHelpers.notifySingleWindowTimeline. The other callbacks have
 * empty bodies. The listener holds a reference to the activity, so it should stay registered only
 * as long as that player lives.
 */
package com.weldetra.android.video

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks

import graphics.StaticHelpers

  class VideoPreviewPlayVideoListener(private val activity: VideoPreviewActivity): Player.Listener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      playbackState.toString()
      // 3 and 4 are the ExoPlayer STATE_READY and STATE_ENDED values. Idle and buffering leave any
      // pending update as it is.
      when (playbackState) {
              3 -> {
                // A delay of 0 runs the update on the handler's next pass instead of inline.
                activity.handler.postDelayed(activity.updateProgress, 0)

              }
              4 -> {
                // This removes only posts that are still pending. A runnable that is already
                // running is not stopped.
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

    override fun onTracksChanged(tracks: Tracks) {

    }

    // Player.Listener has no seek-processed callback; nothing calls this.
    fun onSeekProcessed() {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {


    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
      // Passes this listener along with the timeline and the reason for the change.
      StaticHelpers.notifySingleWindowTimeline(this, timeline, reason)

    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    // Player.Listener has no loading-started callback; nothing calls this.
    fun onLoadingStarted() {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }



  }
