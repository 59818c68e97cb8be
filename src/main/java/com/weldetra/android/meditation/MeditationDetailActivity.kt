/*
 * Plays one meditation session's audio. onCreate reads the session id from the intent and looks up
 * its package and colours, and it shows an error and finishes if any lookup fails. Playback runs
 * through a media browser connection to AudioPlaybackService; once the children load, they fill
 * the queue and the session plays from its id. Controller callbacks drive the play button, seek
 * bar, spinner and background animation, and isPlayerReady blocks taps until the first
 * STATE_PLAYING arrives. When playback sits within a second of the end, on load or on a completion
 * event, playback stops and the completion page opens.
 */
package com.weldetra.android.meditation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import app.tasks.DetailDialogClickListener
import com.weldetra.android.meditation.audio.client.MediaBrowserHelper
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.audio.service.AudioPlaybackService
import com.weldetra.android.meditation.audio.ui.MediaSeekBar
import com.weldetra.android.meditation.event.MeditationCompletedEvent
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.prima_activity_meditation_detail.*

import timber.log.Timber

/**
 * Meditation detail activity.
 */
class MeditationDetailActivity : BaseActivity() {

  private val viewModel: MeditationViewModel by viewModels()

  lateinit var mMediaBrowserHelper: MediaBrowserHelper

  /**
   * Mirrors the last reported playback state; onStart reads it to decide whether to resume the
   * background animation.
   */
  private var isPlaying = false
  lateinit var sessionId: String
  lateinit var packageId: String

  /**
   * Stays false until the first STATE_PLAYING callback, and onSessionDestroyed clears it again;
   * ClickListener ignores taps while it is false.
   */
  private var isPlayerReady = false

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.prima_activity_meditation_detail)

    // A missing extra becomes an empty string, so the single isEmpty check below covers both null
    // and empty.
    sessionId = intent.getStringExtra(ARG_SESSION_ID) ?: ""
    if (TextUtils.isEmpty(sessionId)) {
      showError("No sessionId found!")
      finish()
      return
    }

    val foundPackageId = MusicLibrary.getPackageIdBySessionId(sessionId)
    if (TextUtils.isEmpty(foundPackageId)) {
      showError("Cannot find packageId by sessionId: $sessionId")
      finish()
      return
    }
    // The isEmpty check above has already returned on null, so the non-null assertion cannot throw
    // here.
    packageId = foundPackageId!!

    val audioPackage = viewModel.getAudioPackage(sessionId)
    if (audioPackage == null) {
      showError("Invalid sessionId: $sessionId")
      finish()
      return
    }

    val backgroundColor = audioPackage.darkColorWithAlpha
    window.statusBarColor = backgroundColor

    rootLayout.setBackgroundColor(backgroundColor)
    RevealAnimationHelper.revealActivity(rootLayout, intent)

    loadingProgressBar.indeterminateDrawable.setColorFilter(
      Color.WHITE, PorterDuff.Mode.SRC_IN
    )

    // init play button
    buttonPlay.setOnClickListener(ClickListener())

    // connect to the service
    mMediaBrowserHelper = MediaBrowserConnection(this)
    // This callback receives metadata and playback-state changes, which update the title, play
    // button and progress views.
    mMediaBrowserHelper.addInvoker(MediaBrowserListener())

    seekBarAudio.isEnabled = false
    seekBarAudio.setPlayStatusListener(object : MediaSeekBar.OnPlayStatusChangedListener {
      override fun onPositionChanged(position: Long, duration: Long) {
        // Remaining whole seconds, for example duration 125000 ms and position 4000 ms give 121 s,
        // shown as 02:01; integer division drops the partial second.
        var remaining = (duration - position) / 1000
        // Clamped so a position reported past the duration shows 00:00 rather than a negative
        // time.
        if (remaining < 0) {
          remaining = 0
        }
        timeTextView.text = String.format("%02d:%02d", remaining / 60, remaining % 60)
      }

      override fun onTrackingStopped() {
        Blaster.c("button_click_meditation_pack_session_detail_drag_time",
          "pack_id", packageId, "session_id", sessionId)
      }
    })

    // Starting the set and then pausing it lets the later animatorSet.resume() calls continue it
    // once playback begins.
    cycleBg.animatorSet.start()
    cycleBg.pauseAnimation()
    cycleBg.color = Color.WHITE
    backButton.setOnClickListener { onBackPressed() }
  }

  /**
   * Back does not leave at once: it logs the close click and popup impression, then asks for
   * confirmation; exit goes to DetailDialogClickListener with 0, and continue only dismisses the
   * dialog.
   */
  override fun onBackPressed() {
    Blaster.c("button_click_meditation_pack_session_detail_close",
      "pack_id", packageId, "session_id", sessionId)
    Blaster.c("page_impression_meditation_pack_session_detail_close_popup",
      "pack_id", packageId, "session_id", sessionId)

    AlertDialog.Builder(this@MeditationDetailActivity).apply {
      setMessage(R.string.prima_mt_confirm_exit_dialog)
      setPositiveButton(R.string.prima_mt_confirm_exit_dialog_exit, DetailDialogClickListener(this@MeditationDetailActivity, 0))
      setNegativeButton(R.string.prima_mt_confirm_exit_dialog_continue) { dialog, _ -> dialog.dismiss() }
    }.create().show()
  }

  /**
   * Runs only when the player sits within one second of the track's end, as judged by isNearEnd; a
   * completion event that arrives earlier is ignored. The screen hands over to the completion page
   * with this screen's sessionId.
   */
  fun onEvent(event: MeditationCompletedEvent) {
    Timber.d("MediaPlayer: receive MeditationCompletedEvent")
    val mediaController = mMediaBrowserHelper.mediaController
    if (isNearEnd(mediaController)) {
      openSessionComplete(sessionId)
    }
  }

  public override fun onResume() {
    super.onResume()
    Blaster.c("page_impression_meditation_pack_session_detail",
      "pack_id", packageId, "session_id", sessionId)
  }

  public override fun onStart() {
    super.onStart()
    mMediaBrowserHelper.onStart()
    Timber.d("onStart: Creating MediaBrowser, and connecting")
    // Resumes the animation paused in onStop only if playback was running when the screen left
    // view.
    if (isPlaying) {
      cycleBg.animatorSet.resume()
    }
  }

  public override fun onStop() {
    super.onStop()
    // The seek bar loses its controller while stopped; onConnected sets it again after the next
    // connection.
    seekBarAudio.mediaController = null
    mMediaBrowserHelper.onStop()
    cycleBg.pauseAnimation()
  }

  internal inner class ClickListener : View.OnClickListener {
    override fun onClick(v: View) {
      if (!isPlayerReady) {
        return
      }

      val id = v.id
      if (id == R.id.buttonPlay) {
        // Chooses the command from the last reported state; the button and animation change only
        // when onPlaybackStateChanged reports the result.
        if (isPlaying) {
          mMediaBrowserHelper.getTransportControls().pause()
        } else {
          mMediaBrowserHelper.getTransportControls().play()
        }
      }
    }
  }

  internal inner class MediaBrowserConnection(context: Context) : MediaBrowserHelper(context, AudioPlaybackService::class.java) {
    override fun onConnected(mediaController: MediaControllerCompat) {
      Timber.d("MediaPlayer: MediaBrowserConnection->onConnected")
      seekBarAudio.mediaController = mediaController
    }

    override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
      Timber.d("MediaPlayer: MediaBrowserConnection->onChildrenLoaded")
      // Without a connected controller nothing can be queued or played, so the load is ignored.
      val mediaController = mediaController ?: return

      for (mediaItem in children) {
        mediaController.addQueueItem(mediaItem.description)
      }

      mediaController.transportControls.prepare()
      // If the restored position already sits at the track's end, the session counts as finished
      // and the completion page opens instead of replaying.
      if (isNearEnd(mediaController)) {
        Timber.d("MediaPlayer: onChildrenLoaded->MeditationCompletedEvent")
        openSessionComplete(sessionId)
      } else {
        val mediaId = sessionId
        Timber.d("MediaPlayer: MediaBrowserConnection->onChildrenLoaded:playFromMediaId $mediaId")
        getTransportControls().playFromMediaId(sessionId, null)

        // Pulls the current position into the seek bar right after playback is requested.
        seekBarAudio.refreshPlayStatus()
      }
    }
  }

  internal inner class MediaBrowserListener : MediaControllerCompat.Callback() {

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
      Timber.d("MediaPlayer: MediaBrowserListener->onMetadataChanged")
      if (metadata == null) {
        return
      }

      songTitle.text = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
      // The track number fills the session index title, so track 3 is formatted into that string
      // with 3.
      val index = metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
      songArtist.text = getString(R.string.prima_mt_session_index_title, index)
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
      // Any other state, including paused, buffering or a null state, counts as not playing.
      isPlaying = state != null && state.state == PlaybackStateCompat.STATE_PLAYING
      Timber.d("MediaPlayer: MediaBrowserListener->onPlaybackStateChanged: isPlaying: ${isPlaying}")

      buttonPlay.isSelected = isPlaying
      if (isPlaying) {
        cycleBg.animatorSet.resume()
        loadingProgressBar.visibility = View.GONE

        // The first playing state hides the spinner, shows the time and enables seeking; pausing
        // later does not undo these.
        isPlayerReady = true
        timeTextView.visibility = View.VISIBLE
        seekBarAudio.isEnabled = true
      } else {
        cycleBg.pauseAnimation()
      }
    }

    override fun onSessionDestroyed() {
      // After the session is destroyed, play taps are ignored until a new playing state arrives.
      isPlayerReady = false
    }
  }

  /**
   * Returns false when there is no controller, no playback state (nothing played yet) or no
   * metadata. Without a duration the track cannot be judged finished.
   */
  private fun isNearEnd(mediaController: MediaControllerCompat?): Boolean {
    if (mediaController == null) {
      return false
    }

    val position = mediaController.playbackState?.position ?: return false
    val mediaMetadata = mediaController.metadata
    val duration = mediaMetadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: return false

    // Uses the absolute difference, so a position slightly past the end also counts; for example
    // position 299400 and duration 300000 differ by 600 ms, which is under 1000, so the result is
    // true.
    return Math.abs(position - duration) < TimeUnit.SECONDS.toMillis(1)
  }

  private fun openSessionComplete(sessionId: String) {
    // Playback stops before the completion page starts, and finish removes this screen so back
    // does not return to it.
    mMediaBrowserHelper.getTransportControls().stop()
    val intent = MTSessionCompleteActivity.newIntent(this@MeditationDetailActivity, sessionId)
    startActivity(intent)
    finish()
  }

  private fun showError(message: String) {
    Timber.e(message)
    showMessage(message, Toast.LENGTH_SHORT)
  }

  companion object {
    const val ARG_SESSION_ID = "MeditationDetailActivity.sessionId"

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an instance already in the task come forward, with the
     * activities above it cleared.
     */
    fun newIntent(from: Context, sessionId: String): Intent {
      return Intent(from, MeditationDetailActivity::class.java)
        .putExtra(ARG_SESSION_ID, sessionId)
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
  }
}
