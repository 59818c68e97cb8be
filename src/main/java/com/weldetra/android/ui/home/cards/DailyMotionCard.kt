/*
 * Shows a home-feed card that embeds a Dailymotion PlayerWebView for one video and logs play
 * analytics around it. The nested view holder binds feed data into the thumbnail, texts and click
 * listener, then reacts to events: a focus change naming this card's id calls fillVideo, which
 * swaps in a fresh player and wires its event listener, while focus elsewhere or a forced switch
 * calls d() on the current player. Player events flow back out as posted PlayerMuteEvent and
 * PlayerFullScreenEvent objects and as logged events. playStartTime is shared between the
 * PlayEvent branch and reportPlayEnd, and attachedToWindow blocks unforced fills while the card is
 * off screen.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import listeners.DailyMotionCardClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dailymotion.android.player.sdk.PlayerWebView
import com.weldetra.android.video.dailymotion.applyFullscreenDefaults
import com.dailymotion.android.player.sdk.events.EndEvent
import com.dailymotion.android.player.sdk.events.FullScreenToggleRequestedEvent
import com.dailymotion.android.player.sdk.events.PauseEvent
import com.dailymotion.android.player.sdk.events.PlayEvent
import com.dailymotion.android.player.sdk.events.PlaybackReadyEvent
import com.dailymotion.android.player.sdk.events.VolumeChangeEvent
import com.weldetra.android.R
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.databinding.CardDailyMotionBinding
import com.weldetra.android.event.VideoOnChangeFocusEvent
import com.weldetra.android.prime.data.UnStripable
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.weldetra.android.video.dailymotion.DailyMotionVideoListActivity
import com.weldetra.android.video.dailymotion.applyFullscreenDefaults
import com.weldetra.android.video.dailymotion.loadVideo
import com.weldetra.android.video.events.DailyMotionForceSwitchStatusEvent
import com.weldetra.android.video.events.PlayerFullScreenEvent
import com.weldetra.android.video.events.PlayerMuteEvent
import com.weldetra.android.video.events.PlayerUpdateProgressEvent
import com.weldetra.log.Blaster
import com.google.gson.annotations.SerializedName
import com.squareup.picasso.Picasso
import java.io.Serializable
import timber.log.Timber

class DailyMotionCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {
    @JvmField
    var currentVideo: DailyMotionVideo? = null

    /**
     * Rebuilt by each full fillVideo and set to null by onVideoEnded, so every use goes through a
     * safe call.
     */
    var playerWebView: PlayerWebView? = null

    /**
     * False from the moment a new player is built until its PlaybackReadyEvent arrives.
     */
    var playerReady = false

    private var attachedToWindow = false

    private val picasso: Picasso
    private val binding: CardDailyMotionBinding
    /**
     * Wall-clock milliseconds of the last PlayEvent, or -1 when no play is open; reportPlayEnd
     * reads it and resets it.
     */
    private var playStartTime = -1L
    private val fromPage = "home"

    /**
     * Id of the last video handed to a player; init sets it to empty.
     */
    protected lateinit var lastVideoId: String

    init {
        picasso = Picasso.with(context)
        val cardView = LayoutInflater.from(context).inflate(R.layout.card_daily_motion, this, false)
        addView(cardView)

        binding = CardDailyMotionBinding.bind(cardView)
        layoutParams = buildLayoutParams(context)
        val colors = intArrayOf(0xffff00ad.toInt(), 0xffd236ff.toInt(), 0xff5462ff.toInt(), 0xff00c0ff.toInt())
        val mShader = LinearGradient(0f, 0f, PixelUtils.dpToPx(200, resources).toFloat(), 0f, colors, floatArrayOf(0f, 0.40f, 0.70f, 1.0f), Shader.TileMode.CLAMP)
        lastVideoId = ""
    }


    /**
     * Whole-number percentage of the video played, e.g. position 30.0 of duration 120.0 gives 25;
     * it is 0 with no player or a duration of zero or less.
     */
    val playRate: Int
        get() {
            val webview = playerWebView
            return if ((webview == null) || (webview.duration <= 0)) {
                0
            } else {
                ((webview.position / webview.duration) * 100).toInt()
            }
        }

    internal fun openVideoList(video: DailyMotionVideo) {
        // Nothing opens when no activity can be found from the card's context.
        val activity = findActivity(context) ?: return
        activity.startActivity(DailyMotionVideoListActivity.createIntent(context,
            video.videoId,
            video.playListId,
            video.ownerId,
            fromPage,
            false))
    }

    /**
     * A null muted leaves the new player's mute setting untouched; force lets the fill run even
     * while the card is detached.
     */
    protected fun fillVideo(muted: Boolean?, force: Boolean) {
        if (!attachedToWindow && !force) {
            return
        }
        val video = currentVideo ?: return

        val videoId = video.videoId
        val webView = playerWebView
        // Same video and a paused player: the existing player gets e() and is reused instead of
        // being rebuilt, so the impression below is not logged again.
        if (webView != null && lastVideoId == videoId) {
            if (webView.videoPaused) {
                playerWebView?.e()
                return
            }
        }
        lastVideoId = videoId

        Blaster.logEvent("page_impression_home_dailymotion_card",
            "topic_id",
            currentVideo?.topicId.toString())

        // Clears the old player so the container never holds two.
        binding.containerPlayer.removeAllViews()

        playerWebView = PlayerWebView(context).also { applyFullscreenDefaults(it) }
        playerWebView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.containerPlayer.addView(playerWebView)

        // Resetting here means volume changes from the new player are ignored until it reports
        // ready.
        playerReady = false

        if (muted != null) {
            if (muted) {
                playerWebView?.c()
            } else {
                playerWebView?.f("mute", false)
            }
        }

        playerWebView?.setOnClickListener { openVideoList(video) }
        // The listener captures this call's video, so its events always report that video's topic
        // even if currentVideo changes later.
        playerWebView?.setEventListener { event ->
            if (event is PlaybackReadyEvent) {
                playerReady = true
                binding.progressCircular.visibility = View.GONE
                binding.imageViewThumb.visibility = View.GONE
            } else if (event is PlayEvent) {
                playStartTime = System.currentTimeMillis()
                Blaster.logEvent("ugc_video_dailymotion_play_start",
                    "topic_id",
                    video.topicId.toString(),
                    "from_page",
                    fromPage)
            } else if (event is PauseEvent) {
                // Pause and end both report, but reportPlayEnd resets playStartTime, so a pause
                // followed by an end logs only one play end.
                reportPlayEnd(this@DailyMotionCard, video)
            } else if (event is EndEvent) {
                reportPlayEnd(this@DailyMotionCard, video)
                playerWebView?.g(0.0)
                playerWebView?.e()
            } else if (event is VolumeChangeEvent) {
                if (playerReady) {
                    // Only posted after PlaybackReadyEvent, so volume events during start-up are
                    // not forwarded.
                    Train.getInstance().post(PlayerMuteEvent(event.b, video.topicId))
                }
            } else if (event is FullScreenToggleRequestedEvent) {
                playerWebView?.setFullscreenButton(true)
                // Falls back to 0.0 and an empty id if the player was cleared while the event was
                // in flight.
                val position = playerWebView?.position ?: 0.0
                val videoId = playerWebView?.videoId ?: ""
                Train.getInstance()
                    .post(PlayerFullScreenEvent(video, position, videoId))

                Blaster.logEvent("button_click_dailymotion_video_expand",
                    "topic_id",
                    video.topicId.toString(),
                    "from_page",
                    fromPage)
            }
        }

        playerWebView?.loadVideo(videoId)

        // Stays visible until the player's PlaybackReadyEvent hides it along with the thumbnail.
        binding.progressCircular.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("onAttachedToWindow $this")
        attachedToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Calls d() on the player and clears the flag so later unforced fills are skipped until
        // the card is attached again.
        playerWebView?.d()
        attachedToWindow = false
    }

    /**
     * Binds feed items into the wrapped card and routes focus, force-switch and progress events to
     * its player.
     */
    class DailyMotionViewHolder(private val card: DailyMotionCard) : BaseHomeFeedViewHolder(card), VideoCardInterface {
        private var topicId: Long = 0
        private var cardId: String = ""

        override fun getCardType(): Int = card.playRate

        /**
         * Reports the topic id taken from the bound video, not the card id.
         */
        override val videoId: Long
            get() = topicId

        private var lastFocusedId: String = ""

        /**
         * Loads a blank page and pauses the player before dropping it; with the reference null,
         * the next fillVideo builds a new player.
         */
        override fun onVideoEnded() {
            card.playerWebView?.let {
                it.loadUrl("about:blank")
                it.onPause()
            }
            card.playerWebView = null
        }


        /**
         * Items whose data is not a HomeFeed carrying DailyMotionCardData leave the card
         * unchanged.
         */
        override fun bind(item: CardItem, context: Context) {
            val homeFeed = item.data
            if (homeFeed is HomeFeed) {
                val data = homeFeed.parsedData
                if (data is DailyMotionCardData) {
                    cardId = item.id
                    val video = data.video
                    topicId = video.topicId

                    card.currentVideo = data.video

                    val currentVideo = data.video
                    // Cancelling the pending load and clearing the bitmap keeps a recycled card
                    // from showing the previous video's thumbnail.
                    card.picasso.cancelRequest(card.binding.imageViewThumb)
                    card.binding.imageViewThumb.setImageBitmap(null)

                    if (!TextUtils.isEmpty(currentVideo.desc)) {
                        card.binding.cardDesc.text = currentVideo.desc
                    }


                    // The thumbnail URL is chosen from the image view's measured width and loaded
                    // only when non-empty.
                    if (!TextUtils.isEmpty(currentVideo.getThumbnail(card.binding.imageViewThumb.measuredWidth))) {
                        card.picasso
                            .load(currentVideo.getThumbnail(card.binding.imageViewThumb.getMeasuredWidth()))
                            .into(card.binding.imageViewThumb, null)
                    }

                    card.binding.imageViewThumb.visibility = View.VISIBLE

                    val name = data.name
                    val currentVideo1 = data.video
                    card.binding.textViewAuthor.text = currentVideo1.ownerName
                    card.binding.imageViewAvatar.setImageURI(currentVideo1.getAvatar(card.binding.imageViewAvatar.measuredWidth))
                    card.binding.textViewTitle.text = currentVideo1.title

                    // Tapping the card outside the player goes to DailyMotionCardClickListener;
                    // taps on the player itself call openVideoList.
                    card.setOnClickListener(DailyMotionCardClickListener(currentVideo1, card))
                }
            }

        }

        fun onEventMainThread(evt: DailyMotionForceSwitchStatusEvent) {
            // A forced switch hides the spinner and calls d(); otherwise an unforced fill runs,
            // which does nothing while detached.
            if (evt.forceSwitch) {
                card.binding.progressCircular.visibility = View.GONE
                card.playerWebView?.d()
            } else {
                card.fillVideo(null, false)
            }
        }

        fun onEventMainThread(evt: PlayerUpdateProgressEvent) {
            // Only the card whose player shows the event's video id reacts.
            if ((evt.videoId == card.playerWebView?.videoId)) {

                // The event's progress is divided by 1000 before conversion, and the result is
                // handed to g.
                val sec = (evt.progress / 1000).toDouble()
                card.playerWebView?.setFullscreenButton(false)
                card.playerWebView?.g(sec)
                card.playerWebView?.e()
            }
        }

        fun onEventMainThread(onChangeFocusEvent: VideoOnChangeFocusEvent) {
            // Repeats of the last focused id are ignored, so one focus change triggers at most one
            // fill or d() call.
            if (onChangeFocusEvent.videoId == lastFocusedId) {
                return
            }

            if (onChangeFocusEvent.videoId == cardId) {
                // Forced fill with the event's focused flag used as the muted argument.
                card.fillVideo(onChangeFocusEvent.focused, true)
            } else {
                card.binding.progressCircular.visibility = View.GONE
                card.playerWebView?.d()
            }
            // A null id is stored as empty.
            lastFocusedId = onChangeFocusEvent.videoId ?: ""
        }
    }

    /**
     * Gson payload of a Dailymotion feed item, with defaults used when the video or name field is
     * absent.
     */
    class DailyMotionCardData(
        @SerializedName("video")
        val video: DailyMotionVideo = DailyMotionVideo(),

        @SerializedName("name")
        var name: String = ""
    ) : UnStripable(), Serializable

    companion object {

        const val defaultIndex = 0

        /**
         * Logs play length in whole seconds, e.g. a start at 10,000 ms and a pause at 25,500 ms
         * logs 15; does nothing when no play is open.
         */
        protected fun reportPlayEnd(card: DailyMotionCard, video: DailyMotionVideo) {
            if (card.playStartTime >= 0) {
                val playLength = ((System.currentTimeMillis() - card.playStartTime) / 1000)
                card.playStartTime = -1
                Blaster.logEvent("ugc_video_dailymotion_play_end",
                    "topic_id",
                    video.topicId.toString(),
                    "play_length",
                    playLength.toString(),
                    "from_page",
                    card.fromPage)
            }
        }
    }
}
