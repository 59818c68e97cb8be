/*
 * Keeps the circular seek bar in step with a MediaControllerCompat. The inner callback sets
 * progress from each playback state and, while playing, runs a linear animator whose frames
 * recompute the live position from the state; progress is position divided by duration. A user
 * drag sets tracking, which cancels the animator on its next frame, and releasing seeks the
 * controller to duration times progress. Every progress change, from either source, is reported to
 * the play status listener.
 */
package com.weldetra.android.meditation.audio.ui

import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.SeekBar

import timber.log.Timber

/**
 * Circular seek bar that follows the playback state of a [MediaControllerCompat].
 */
class MediaSeekBar : AudioCircularSeekBar {

  private var tracking = false
  private var progressAnimator: ValueAnimator? = null
  private var playStatusListener: OnPlayStatusChangedListener? = null
  private var controllerCallBack: ControllerCallBack? = null
  /**
   * Starts at 1 so progress can be computed before metadata arrives; if metadata later sets 0, the
   * ratios become infinite or NaN and setProgress rejects them.
   */
  private var duration = 1L

  var mediaController: MediaControllerCompat? = null
    set(value) {
      // Setting a controller unregisters the previous callback and registers a fresh one.
      // Setting null unregisters from the current controller before the field is cleared.
      val cb =
        if (value != null) {
          controllerCallBack?.let { mediaController?.unregisterCallback(it) }
          ControllerCallBack().also { value.registerCallback(it) }
        } else {
          controllerCallBack?.let { mediaController?.unregisterCallback(it) }
          null
        }
      controllerCallBack = cb
      field = value
    }

  constructor(context: Context, attrs: AttributeSet?)
      : super(context, attrs, 0) {

    // This bridge occupies the single listener slot; a later setOnSeekBarChangeListener call would
    // replace it.
    super.setOnSeekBarChangeListener(
      object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
          playStatusListener?.onPositionChanged(currentPosition, duration)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
          tracking = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
          playStatusListener?.onTrackingStopped()
          // Seeks to duration times progress: 0.25 of a 600000 ms track gives 150000.
          mediaController?.transportControls?.seekTo(currentPosition)
          tracking = false
        }
      }
    )
  }

  fun refreshPlayStatus() {
    Timber.d("MediaPlayer: MediaSeekBar->refreshPlayStatus")
    mediaController?.let { mc ->
      duration = mc.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: duration
      controllerCallBack?.onPlaybackStateChanged(mediaController?.playbackState)
    }
  }

  val currentMediaPosition: Long
    get() = mediaController?.playbackState?.position ?: 0

  val currentPosition: Long
    get() = (duration * progress).toLong()

  fun setPlayStatusListener(l: OnPlayStatusChangedListener) {
    playStatusListener = l
  }

  inner class ControllerCallBack : MediaControllerCompat.Callback(),
    ValueAnimator.AnimatorUpdateListener {

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
      Timber.d("MediaPlayer: MediaSeekBar->onMetadataChanged")
      duration = metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0L
      setProgress(0f, false)
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
      Timber.d("MediaPlayer: MediaSeekBar->onPlaybackStateChanged")
      progressAnimator?.cancel()
      progressAnimator = null
      val currentPosition = state?.position ?: 0L
      val progress = (currentPosition.toDouble() / duration).toFloat()
      setProgress(progress, fromUser = false)
      if (state == null) return

      if (state.state == PlaybackStateCompat.STATE_PLAYING) {
        // Remaining milliseconds at the current speed: duration 600000, position 150000 and speed
        // 2 give 225000, over which progress animates from 0.25 to 1.
        val timeToEnd = (duration - currentPosition) / state.playbackSpeed
        if (timeToEnd <= 0f) return
        progressAnimator = ValueAnimator.ofFloat(progress, 1f).setDuration(timeToEnd.toLong())
          .apply {
            interpolator = LinearInterpolator()
            addUpdateListener(this@ControllerCallBack)
            start()
          }
      }
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
      if (tracking) {
        // A cancelled animator is not restarted here; the next playback state change or
        // refreshPlayStatus starts a new one.
        valueAnimator.cancel()
      } else {
        val state = mediaController?.playbackState
        val livePosition = state?.let {
          // Extrapolates from the last report: position 150000, reported 2000 ms ago at speed 1,
          // gives 152000.
          it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong()
        } ?: 0L
        setProgress((livePosition.toDouble() / duration).toFloat(), false)
      }
    }
  }

  interface OnPlayStatusChangedListener {
    fun onTrackingStopped()
    fun onPositionChanged(
      currentPosition: Long,
      duration: Long
    )
  }
}
