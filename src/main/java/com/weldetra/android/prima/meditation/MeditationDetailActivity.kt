/*
 * Shows a playback screen for one meditation session and hands off to a completion screen when it
 * ends. onCreate resolves the session id from the launching Intent into a package id and an audio
 * package, colours the window, and builds a MediaBrowserHelper subclass for AudioPlaybackService;
 * onStart and onStop attach and detach it. When children load, the connection queues them and
 * either plays the session by media id or, if the position already sits within a second of the
 * duration, opens the completion screen. MediaBrowserListener mirrors playback state into
 * isPlaying and isPlaybackReady, which gate the play button and the circle animation.
 */
package com.weldetra.android.prima.meditation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.lifecycle.ViewModelProvider
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.weldetra.android.prima.R
import com.weldetra.android.meditation.audio.client.MediaBrowserHelper
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.prima.meditation.audio.service.AudioPlaybackService
import com.weldetra.android.prima.meditation.audio.ui.MediaCircleBg
import com.weldetra.android.prima.meditation.audio.ui.MediaSeekBar
import com.weldetra.android.prima.meditation.event.MeditationCompletedEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster

import timber.log.Timber

class MeditationDetailActivity : BaseActivity() {

    /**
     * Both ids are assigned in onCreate. When onCreate calls finish() and returns early, Android
     * skips onStart, onResume and onStop, so these lateinit fields, and mediaBrowserHelper, are
     * read only after they were set.
     */
    private lateinit var sessionId: String
    private lateinit var packageId: String
    /**
     * Created lazily on its first use at the audio package lookup and scoped to this activity's
     * ViewModelStore.
     */
    private val model by lazy { ViewModelProvider(this).get(MeditationViewModel::class.java) }

    /**
     * Becomes true the first time playback reaches STATE_PLAYING and false again only in
     * onSessionDestroyed; a pause keeps it true, so the button stays usable for resuming.
     */
    private var isPlaybackReady: Boolean = false

    private lateinit var mediaBrowserHelper: MediaBrowserHelper

    companion object {
        private const val ARG_SESSION_ID = "MeditationDetailActivity.sessionId"

        /**
         * create Intent for MeditationDetailActivity
         */
        fun createIntent(from: Context, sessionId: String): Intent {
            // With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing instance in the task are
            // cleared instead of a second detail screen being stacked.
            return Intent(from, MeditationDetailActivity::class.java)
                .putExtra(ARG_SESSION_ID, sessionId)
                .apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
        }
    }

    /**
     * Written only by onPlaybackStateChanged; onStart reads it to restore the animation, and
     * ClickListener reads it to choose pause or play.
     */
    var isPlaying = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prima_activity_meditation_detail)

        // A missing extra leaves sessionId empty and the isEmpty check below catches it. Every
        // later use of sessionId and packageId relies on these early exits.
        sessionId = intent.getStringExtra(ARG_SESSION_ID) ?: ""


        if (TextUtils.isEmpty(sessionId)) {
            showErrorAndExit("No sessionId found!")
            finish()
            return
        }

        // TextUtils.isEmpty treats null as empty, so the !! below runs only on a non-empty id.
        val id = MusicLibrary.getPackageIdBySessionId(sessionId)
        if (TextUtils.isEmpty(id)) {
            showErrorAndExit("Cannot find packageId by sessionId: $sessionId")
            finish()
            return
        }
        packageId = id!!

        val audioPackage = model.findAudioPackageBySession(sessionId)
        if (audioPackage == null) {
            showErrorAndExit("Invalid sessionId: $sessionId")
            finish()
            return
        }

        // One colour fills the status bar and the root layout background.
        val mainColor = audioPackage.getDarkColorWithAlpha()
        with(window) {
            statusBarColor = mainColor
        }
        findViewById<ConstraintLayout>(R.id.rootLayout).setBackgroundColor(mainColor)
        val view = findViewById<ConstraintLayout>(R.id.rootLayout)

        RevealAnimationHelper.revealActivity(view, intent)

        findViewById<ProgressBar>(R.id.loadingProgressBar).run {
            indeterminateDrawable.setColorFilter(-0x1, PorterDuff.Mode.SRC_IN)
        }
        val onClickListener = ClickListener()
        findViewById<ImageView>(R.id.buttonPlay).setOnClickListener(onClickListener)
        // The helper is built and given its controller callback here; it connects only when
        // onStart calls its onStart.
        mediaBrowserHelper = MediaBrowserConnection(this)
        mediaBrowserHelper.addInvoker(MediaBrowserListener())
        // The seek bar stays disabled until the first STATE_PLAYING enables it.
        findViewById<MediaSeekBar>(R.id.seekBarAudio).run {
            setEnabled(false)
        }
        findViewById<MediaSeekBar>(R.id.seekBarAudio).setPlayStatusListener(object : MediaSeekBar.OnPlayStatusChangedListener {
        })
        findViewById<MediaCircleBg>(R.id.cycleBg).startAnimation()
        findViewById<MediaCircleBg>(R.id.cycleBg).pauseAnimation()
        findViewById<MediaCircleBg>(R.id.cycleBg).setColor(Color.WHITE)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Paired with onStart: the seek bar drops its controller here and gets a new one in
     * onConnected after the helper reconnects.
     */
    override fun onStop() {
        super.onStop()
        findViewById<MediaSeekBar>(R.id.seekBarAudio).disconnectController()
        mediaBrowserHelper.onStop()
        findViewById<MediaCircleBg>(R.id.cycleBg).pauseAnimation()
    }

    override fun onStart() {
        super.onStart()
        mediaBrowserHelper.onStart()
        Timber.d("onStart: Creating MediaBrowser, and connecting")
        // onStop paused the animation, so it resumes only if the last reported state was playing.
        when (isPlaying) {
            true -> findViewById<MediaCircleBg>(R.id.cycleBg).resumeAnimation()
            else -> Unit
        }
    }

    public override fun onResume() {
        super.onResume()
        Blaster.l("page_impression_meditation_pack_session_detail", "pack_id", packageId,
            "session_id", sessionId)
    }

    /**
     * Positions and METADATA_KEY_DURATION are in milliseconds. Example: duration 600000 and
     * position 599400 differ by 600, under 1000, so this returns true; position 598000 differs by
     * 2000 and returns false. A null controller or null metadata returns false.
     */
    private fun isSessionComplete(controller: MediaControllerCompat?): Boolean {
        if (controller == null) {
            return false
        }

        val playbackState = controller.playbackState
        val fullTime = controller.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

        return fullTime != null && (Math.abs(playbackState.position - fullTime) < 1000)
    }

    override fun onBackPressed() {
        Blaster.l("button_click_meditation_pack_session_detail_close", "pack_id", packageId, "session_id", sessionId)
        Blaster.l("page_impression_meditation_pack_session_detail_close_popup", "pack_id", packageId, "session_id", sessionId)
        // Op 0 is attached to the exit string and op 1 to the continue string; ExitDialogListener
        // branches on these codes.
        AlertDialog.Builder(this).also {
            it.a(R.string.prima_mt_confirm_exit_dialog)
            it.b(R.string.prima_mt_confirm_exit_dialog_exit, ExitDialogListener(0 ,this))
            it.a(R.string.prima_mt_confirm_exit_dialog_continue, ExitDialogListener(1, this))
        }.show()
    }

    /**
     * The event alone is not trusted: the completion screen opens only if the controller's
     * position is within a second of the duration.
     */
    fun onEvent(e: MeditationCompletedEvent) {
        Timber.d("MediaPlayer: receive MeditationCompletedEvent")
        if (isSessionComplete(mediaBrowserHelper.mediaController)) {
            openSessionComplete(e.sessionId)
        }
    }

    /**
     * Transport is stopped before the completion screen starts and this one finishes, so the audio
     * does not keep playing behind it.
     */
    private fun openSessionComplete(sessionId: String) {
        mediaBrowserHelper.transportControls.stop()

        startActivity(MTSessionCompleteActivity.createIntent(this, sessionId))
        finish()
    }

    /**
     * Only logs and shows a toast; each caller calls finish() and returns itself.
     */
    private fun showErrorAndExit(message: String) {
        Timber.e(message)
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Customize the connection to our [MediaBrowserServiceCompat] and implement our app specific
     * desires.
     */
    private inner class MediaBrowserConnection(context: Context) :
        MediaBrowserHelper(context, AudioPlaybackService::class.java) {
        override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            Timber.d("MediaPlayer: MediaBrowserConnection->onChildrenLoaded")
            super.onChildrenLoaded(parentId, children)

            val controller = mediaController
            // With no controller yet, nothing is queued or played.
            if (controller != null) {
                for (mediaItem in children) {
                    controller.addQueueItem(mediaItem.description)
                }
                controller.transportControls.c()
                // A session whose position is already at its end skips replay and goes straight to
                // the completion screen.
                if(this@MeditationDetailActivity.isSessionComplete(controller)) {
                    Timber.d("MediaPlayer: onChildrenLoaded->MeditationCompletedEvent")
                    openSessionComplete(this@MeditationDetailActivity.sessionId)
                } else {
                    Timber.d("MediaPlayer: MediaBrowserConnection->onChildrenLoaded:playFromMediaId ${this@MeditationDetailActivity.sessionId}")
                    transportControls.playFromMediaId(this@MeditationDetailActivity.sessionId, null)
                    findViewById<MediaSeekBar>(R.id.seekBarAudio).refreshStatus()
                }
            }
        }

        /**
         * Rebinds the seek bar on every connect, which undoes disconnectController from onStop.
         */
        override fun onConnected(mediaController: MediaControllerCompat) {
            Timber.d("MediaPlayer: MediaBrowserConnection->onConnected")
            findViewById<MediaSeekBar>(R.id.seekBarAudio).setMediaController(mediaController)
        }
    }

    /**
     * Implementation of the [MediaControllerCompat.Callback] methods we're interested in.
     */
    private inner class MediaBrowserListener : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
            // Only STATE_PLAYING counts; a null state, paused or buffering all give false.
            isPlaying = playbackState != null &&
                playbackState.state == PlaybackStateCompat.STATE_PLAYING

            Timber.d("MediaPlayer: MediaBrowserListener->onPlaybackStateChanged: isPlaying: $isPlaying")

            findViewById<ImageView>(R.id.buttonPlay).isSelected = isPlaying
            when (isPlaying) {
                // Hiding the spinner, showing the time and enabling the seek bar happen on the
                // first playing state and are not reverted when playback pauses.
                true -> {
                    findViewById<MediaCircleBg>(R.id.cycleBg).resumeAnimation()
                    findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.GONE
                    isPlaybackReady = true
                    findViewById<TextView>(R.id.timeTextView).visibility = View.VISIBLE
                    findViewById<MediaSeekBar>(R.id.seekBarAudio).setEnabled(true)
                }
                else -> {
                    findViewById<MediaCircleBg>(R.id.cycleBg).pauseAnimation()
                }
            }
        }

        override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat?) {
            Timber.d("MediaPlayer: MediaBrowserListener->onMetadataChanged")
            // Null metadata leaves the previous title and index on screen.
            if(mediaMetadata == null) return
            findViewById<TextView>(R.id.songTitle).setText(mediaMetadata.d(MediaMetadataCompat.METADATA_KEY_TITLE))
            // The track number is formatted into the session index string shown in the artist
            // view.
            val trackNumber = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)
            findViewById<TextView>(R.id.songArtist).text = getString(R.string.prima_mt_session_index_title, trackNumber)
        }

        override fun onSessionDestroyed() {
            // Clears readiness so taps are ignored until playback reports STATE_PLAYING again.
            isPlaybackReady = false
        }
    }

    inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Taps before playback first reaches STATE_PLAYING are dropped.
            if (!isPlaybackReady) {
                return
            }
            when (v.id) {
                R.id.buttonPlay -> {
                    val controls = when (isPlaying) {
                        true -> {
                            mediaBrowserHelper.transportControls
                        }
                        else -> {
                            mediaBrowserHelper.transportControls
                        }
                    }
                    // Toggles: while playing the tap pauses, otherwise it plays.
                    when (isPlaying) {
                        true -> controls.pause()
                        else -> controls.play()
                    }
                }
            }
        }
    }

    /**
     * A nested class with no outer reference: it receives the activity as Any and casts it to
     * MeditationDetailActivity in each branch. An op other than 0 or 1 does nothing.
     */
    internal class ExitDialogListener // 0 - Exit  1 - Continue
    (private val op: Int, private val activity: Any) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when(op) {
                0 -> {
                    Blaster.l("button_click_meditation_pack_session_detail_close_quit", "pack_id", (activity as MeditationDetailActivity).packageId, "session_id", activity.sessionId)
                    // Playback is stopped and the helper's onStop runs before the reverse reveal
                    // starts, so audio ends as soon as the user chooses to leave.
                    activity.mediaBrowserHelper.transportControls.stop()
                    activity.mediaBrowserHelper.onStop()


                    // Animate the activity close by running the animation in reverse.
                    val view = activity.findViewById<ConstraintLayout>(R.id.rootLayout)
                    RevealAnimationHelper.unRevealActivity(view, activity)
                }
                1 -> {
                    // Continue leaves playback and the connection untouched.
                    Blaster.l("button_click_meditation_pack_session_detail_close_resume", "pack_id", (activity as MeditationDetailActivity).packageId,"session_id", activity.sessionId)
                }
            }
        }
    }
}
