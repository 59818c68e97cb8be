package com.weldetra.android.video.ads

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

/**
 * Base listener with empty callbacks; subclasses may only override onPlayerError and M, the rest
 * are final.
 */
open class CustomPlayerEventListener : Player.EventListener {

    final override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Delegates to the interface default.
        super.onTimelineChanged(timeline, reason)
    }

    final override fun k(flag: Boolean) {
    }

    final override fun E(value: Int) {
    }

    final override fun O(value: Int) {
    }

    final override fun S(flag: Boolean) {
    }

    /**
     * Open so subclasses can react to playback failures; errors are ignored otherwise.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
    }

    final override fun onTracksChanged(trackGroups: TrackGroupArray,
                                 trackSelections: TrackSelectionArray) {
    }

    override fun M(flag: Boolean, value: Int) {
    }

    final override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    final override fun e() {

    }

    final override fun s(flag: Boolean) {

    }

    final override fun j(value: Int) {

    }

    final override fun f() {

    }
}
