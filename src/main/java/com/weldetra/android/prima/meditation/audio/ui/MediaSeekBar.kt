/*
 * Shows playback progress of a MediaControllerCompat session on a circular seek bar. A registered
 * controller callback resets progress when metadata changes and, on each playback-state change,
 * sets the bar to the reported position and, while playing, runs a linear ValueAnimator to the
 * end. User drags stop that animation through the tracking flag, report remaining time to
 * playStatusListener, and on release send seekTo to the controller. The duration field links these
 * paths, turning positions into progress fractions and back.
 */
package com.weldetra.android.prima.meditation.audio.ui

import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.SeekBar

import timber.log.Timber

/**
 * Play progress widget
 */
class MediaSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  AudioCircularSeekBar(context, attrs, defStyleAttr) {

    /**
     * Swapping controllers unregisters the old callback and registers a fresh one on the new
     * controller. Setting null unregisters the old callback before the field is cleared, so the old
     * controller is still reachable at that point.
     */
    var mediaController: MediaControllerCompat? = null
        set(value) {

            val newController = if (value != null) {
                callback?.let { mediaController?.unregisterCallback(it) }
                ControllerCallBack().apply {
                    value.registerCallback(this)
                }
            } else {
                callback?.let { mediaController?.unregisterCallback(it) }
                null
            }
            callback = newController

            field = value
        }

    /**
     * Tracks the callback registered on the current controller so it can be unregistered from that
     * same controller.
     */
    private var callback: ControllerCallBack? = null

    /**
     * True while the user drags; onAnimationUpdate cancels the running animator so it cannot pull
     * the thumb away from the finger.
     */
    private var tracking = false

    /**
     * Runs progress from its current value to 1 while playing; replaced on every playback-state
     * change.
     */
    var progressAnimator: ValueAnimator? = null



    var playStatusListener:OnPlayStatusChangedListener? = null

    interface OnPlayStatusChangedListener {
        // remaining play time in milliseconds
        fun onCountDown(countDown: Long)

        // the user released the seek bar after dragging
        fun onSeekEnd()
    }


    init {
        super.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                playStatusListener?.run {
                    // Remaining time is duration minus duration times progress: 600000 ms at
                    // progress 0.25 gives 150000 and a countdown of 450000.
                    val currentPosition = getCurrentPosition()
                    val countDown = duration - currentPosition
                    onCountDown(countDown)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playStatusListener?.run {
                    onSeekEnd()
                }
                // Seeks to the dragged fraction of duration; later playback-state callbacks start
                // a new animator from the reported position.
                mediaController?.transportControls?.seekTo(getCurrentPosition())
                tracking = false
            }
        })
    }
    fun releaseController() {
        // Clearing callback before the setter runs means the setter finds no callback and does not
        // unregister a second time.
        callback?.let { mediaController?.unregisterCallback(it) }
        callback = null
        mediaController = null
    }

    // re-reads the duration and the playback state from the controller
    fun refreshPlayStatus() {
        Timber.d("MediaPlayer: MediaSeekBar->refreshPlayStatus")
        mediaController?.run {
            metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)?.let {
                duration = it
            }
            // Feeds the controller's current state through the same callback path, so the bar
            // resyncs only when a controller and callback are set.
            callback?.onPlaybackStateChanged(playbackState)
        }
    }

    fun getCurrentMediaPosition(): Long {
        // Raw position from the session's last state, or 0 when there is no controller or state.
        return mediaController?.playbackState?.position ?: 0L
    }

    fun getCurrentPosition(): Long {
        // Converts the bar's fraction back to milliseconds.
        return (duration * progress).toLong()
    }

    /**
     * Starts at 1; set from metadata, falling back to 0 when metadata is missing.
     */
    private var duration: Long = 1

    private inner class ControllerCallBack : MediaControllerCompat.Callback(), ValueAnimator.AnimatorUpdateListener {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            Timber.d("MediaPlayer: MediaSeekBar->onMetadataChanged")
            duration = metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0
            // New media restarts the bar at the beginning.
            setProgress(0f, false)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            if (tracking) {
                animation.cancel()
                return
            }

            setProgress(animation.animatedValue as Float, false)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            Timber.d("MediaPlayer: MediaSeekBar->onPlaybackStateChanged")

            // Stops any earlier animator first, so two animators never write progress at once.
            progressAnimator?.cancel()
            progressAnimator = null

            val currentPosition = state?.position ?: 0L
            val progress = computeProgress(currentPosition, duration)
            //udpate the current progress
            setProgress(progress, false)
            // play : pause = 3 : 2
            if (state?.state == PlaybackStateCompat.STATE_PLAYING) {
                // Real time to the end depends on speed: 120000 ms duration at position 30000 and
                // speed 1.5 gives 60000 ms to animate from 0.25 to 1.
                val timeToEnd = (duration - currentPosition) / state.playbackSpeed
                // Nothing to animate at or past the end, or with a zero or negative speed result.
                if (timeToEnd <= 0) return
                progressAnimator = ValueAnimator.ofFloat(progress, 1f).setDuration(timeToEnd.toLong()).apply {
                    interpolator = LinearInterpolator()
                    addUpdateListener(this@ControllerCallBack)
                    start()
                }
            }
        }
    }

    /**
     * Position over duration as a fraction: 30000 of 120000 gives 0.25.
     */
    private fun computeProgress(currentPosition: Long, duration: Long) = (currentPosition / duration.toDouble()).toFloat()
}
