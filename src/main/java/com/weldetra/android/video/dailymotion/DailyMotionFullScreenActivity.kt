/*
 * Shows one DailyMotionVideo full screen in a PlayerWebView and returns the playback position to
 * the caller. newInstance builds the intent that onCreate reads. onCreate then wires the player
 * events, applies the shared player parameters and loads the video. A PlayEvent, followed by a
 * PauseEvent or EndEvent, brackets one timed analytics event through playStartTime, and volume
 * changes are posted on Train as a PlayerMuteEvent. The close button, the back press and the
 * player's fullscreen toggle all end through finishWithResult, which sends back the position and
 * the caller's id.
 */
package com.weldetra.android.video.dailymotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dailymotion.android.player.sdk.PlayerWebView
import com.dailymotion.android.player.sdk.events.EndEvent
import com.dailymotion.android.player.sdk.events.FullScreenToggleRequestedEvent
import com.dailymotion.android.player.sdk.events.PauseEvent
import com.dailymotion.android.player.sdk.events.PlayEvent
import com.dailymotion.android.player.sdk.events.PlaybackReadyEvent
import com.dailymotion.android.player.sdk.events.VolumeChangeEvent
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.events.PlayerMuteEvent
import com.weldetra.log.Blaster

class DailyMotionFullScreenActivity : BaseActivity() {
    lateinit var video: DailyMotionVideo
    /**
     * Start position as it arrives in the intent. It is divided by 1000 before it goes to the
     * player, so 15000.0 becomes 15.0.
     */
    var playPosition: Double = 0.0
    /**
     * Makes the PlaybackReadyEvent branch run only the first time, even if the player reports
     * ready again.
     */
    var playerReady = false

    /**
     * Caller's id, sent back unchanged with the result so the caller can match it. It is empty
     * when the extra is absent.
     */
    var sourceId: String = ""

    override fun onCreate(sis: Bundle?) {
        super.onCreate(sis)
        setContentView(R.layout.daily_motion_full_screen_activity)

        val closeButton = findViewById<ImageView>(R.id.closeButton)
        closeButton.setOnClickListener { finishWithResult() }
        // With no video there is nothing to show, so the activity closes before any lateinit field
        // is read.
        if (intent.getSerializableExtra("key.video") == null) {
            finish()
            return
        }
        video = intent.getSerializableExtra("key.video") as DailyMotionVideo
        playPosition = intent.getDoubleExtra("key.play.position", 0.0)
        sourceId = intent.getStringExtra("key.id") ?: ""

        val viewTitle = findViewById<TextView>(R.id.viewTitle)
        viewTitle.text = video.title

        val playerView = findViewById<PlayerWebView>(R.id.playerView)
        playerView.setEventListener { playerEvent ->
            when (playerEvent) {
                is PlaybackReadyEvent -> {
                    if (!playerReady) {
                        playerReady = true
                        val playerView = findViewById<PlayerWebView>(R.id.playerView)
                        playerView.g(playPosition / 1000)
                    }
                }
                is PlayEvent -> {
                    // Opens the timed span that reportPlayEnd closes.
                    playStartTime = System.currentTimeMillis()
                    Blaster.logEvent("ugc_video_dailymotion_play_start", "topic_id", video.topicId.toString(), "from_page", "full screen")
                }
                is PauseEvent -> {
                    reportPlayEnd(video)
                }
                is EndEvent -> {
                    reportPlayEnd(video)
                }
                is VolumeChangeEvent -> {
                    Train.getInstance().post(PlayerMuteEvent(playerEvent.b, video.topicId))
                }
                is FullScreenToggleRequestedEvent -> {
                    finishWithResult()
                }
            }
        }

        playerView.g(playPosition / 1000.0)
        playerView.setFullscreenButton(true)

        applyFullscreenDefaults(playerView)
        playerView.loadVideo(video.videoId)
    }

    fun finishWithResult() {
        val playerView = findViewById<PlayerWebView>(R.id.playerView)
        playerView.onPause()
            // Pass the play position back
        val bundle = Intent()
        // Goes back as a Double under the same key the intent used for the start position.
        bundle.putExtra("key.play.position", playerView.position.toDouble())
        bundle.putExtra("key.id", sourceId)
        setResult(RESULT_OK, bundle)
        finish()
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    private fun reportPlayEnd(video: DailyMotionVideo) {
        // -1 means no play is in progress. Resetting it below means a pause followed by an end
        // logs only one play_end. Example: play at 10000 ms and pause at 25500 ms give a
        // play_length of 15, because the division is integer.
        if (playStartTime >= 0L) {
            val playLength = (System.currentTimeMillis() - playStartTime) / 1000 // in seconds
            playStartTime = -1L
            Blaster.logTimedEvent("ugc_video_dailymotion_play_end",
                "topic_id", video.topicId.toString(), "play_length", playLength.toString(), "from_page", "full screen")
        }
    }

    private var playStartTime: Long = -1L

    companion object {
        /**
         * The intent onCreate reads: the video, the position to start from and the caller's id,
         * which comes back with the result.
         */
        fun newInstance(context: Context, video: DailyMotionVideo, position: Double, id: String): Intent {
            return Intent(context, DailyMotionFullScreenActivity::class.java)
                .putExtra("key.video", video)
                .putExtra("key.play.position", position)
                .putExtra("key.id", id)
        }
    }

}
