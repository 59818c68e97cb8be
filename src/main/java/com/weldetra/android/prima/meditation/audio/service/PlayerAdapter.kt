/*
 * Holds the audio focus and headphone-unplug handling shared by player implementations and exposes
 * play, pause and stop, which wrap the subclass hooks onPlay, onPause and onStop. play registers
 * the noisy-audio receiver and calls onPlay only once focus is granted; pause and stop give up
 * focus and unregister the receiver. AudioFocusHelper turns focus changes into a pause, stop,
 * resume or volume change, using pausedByFocus to tell a focus pause from a user pause.
 */
package com.weldetra.android.prima.meditation.audio.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.MediaMetadataCompat
import timber.log.Timber

abstract class PlayerAdapter(context: Context) {
  /**
   * Tracks the receiver so it is registered once and unregistered only while registered, since
   * unregistering an unknown receiver throws.
   */
  private var receiverRegistered = false

  /**
   * Set when a transient focus loss paused playback, so a later focus gain resumes it.
   */
  private var pausedByFocus = false

  private val noisyReceiver = object: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
        // Fires when audio output is about to move off headphones or similar outputs; playback
        // pauses instead of continuing aloud.
        if (isPlaying) pause()
      }
    }
  }

  val appContext: Context = context.applicationContext

  val audioManager: AudioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
  val focusHelper: AudioFocusHelper = AudioFocusHelper()

  abstract fun playFromMedia(metadata: MediaMetadataCompat?)

  abstract val currentMedia: MediaMetadataCompat

  abstract val isPlaying: Boolean

  fun stop() {
    audioManager.abandonAudioFocus(focusHelper)
    if (receiverRegistered) {
      appContext.unregisterReceiver(noisyReceiver)
      receiverRegistered = false
    }
    onStop()
  }

  fun play() {
    Timber.d("MediaPlayer: PlayerAdapter->play")
    val requestFocus = audioManager.requestAudioFocus(focusHelper, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    // If focus is refused, nothing starts and no state is reported.
    if (requestFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      if (!receiverRegistered) {
        appContext.registerReceiver(noisyReceiver, audioNoisyFilter)
        receiverRegistered = true
      }
      onPlay()
    }
  }

  fun pause() {
    // After a transient loss the focus request is kept, so the gain callback can still arrive and
    // resume playback.
    if (!pausedByFocus) {
      audioManager.abandonAudioFocus(focusHelper)
    }
    if (receiverRegistered) {
      appContext.unregisterReceiver(noisyReceiver)
      receiverRegistered = false
    }
      onPause()
  }

  protected abstract fun onPlay()

  protected abstract fun onPause()

  protected abstract fun onStop()

  // Implementation of an Audio Focus Change that will dictate when audio focus is lost, gained etc
  inner class AudioFocusHelper : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
      when (focusChange) {
        AudioManager.AUDIOFOCUS_GAIN -> {
          if (pausedByFocus && this@PlayerAdapter.isPlaying.not()) {
            play()
          } else
            if (this@PlayerAdapter.isPlaying) (this@PlayerAdapter as MediaPlayerAdapter).mediaPlayer?.setVolume(VOLUME_NORMAL, VOLUME_NORMAL)
          pausedByFocus = false
        }
        // A permanent loss stops playback and clears the flag, so a later gain will not resume.
        AudioManager.AUDIOFOCUS_LOSS -> {
          audioManager.abandonAudioFocus(this)
          pausedByFocus = false
          stop()
        }
        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
          if (this@PlayerAdapter.isPlaying) {
            pausedByFocus = true
            this@PlayerAdapter.pause()
          }
        }
        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
          // Lost focus for a short time, but it's ok to keep playing at an attenuated level
          (this@PlayerAdapter as MediaPlayerAdapter).mediaPlayer?.setVolume(VOLUME_DUCK, VOLUME_DUCK)
        }
      }
    }
  }

  companion object {
    private val audioNoisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val VOLUME_DUCK = 0.2f
    private val VOLUME_NORMAL = 1.0f
  }
}
