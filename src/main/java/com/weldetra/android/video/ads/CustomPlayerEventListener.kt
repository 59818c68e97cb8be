package com.weldetra.android.video.ads

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks

/**
 * Base listener with empty callbacks; subclasses may only override onPlayerError and
 * onPlayerStateChanged, the rest
 * are final.
 */
open class CustomPlayerEventListener : Player.Listener {

    final override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Delegates to the interface default.
        super<Player.Listener>.onTimelineChanged(timeline, reason)
    }

    final override fun onLoadingChanged(flag: Boolean) {
    }

    final override fun onPlaybackSuppressionReasonChanged(value: Int) {
    }

    final override fun onRepeatModeChanged(value: Int) {
    }

    final override fun onIsPlayingChanged(flag: Boolean) {
    }

    /**
     * Open so subclasses can react to playback failures; errors are ignored otherwise.
     */
    override fun onPlayerError(error: PlaybackException) {
    }

    final override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onPlayerStateChanged(flag: Boolean, value: Int) {
    }

    final override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    // e and f have no counterpart among the listener's callbacks: nothing calls them.
    fun e() {

    }

    final override fun onShuffleModeEnabledChanged(flag: Boolean) {

    }

    final override fun onPositionDiscontinuity(value: Int) {

    }

    fun f() {

    }
}
