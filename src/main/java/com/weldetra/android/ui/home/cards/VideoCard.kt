/*
 * Displays one home-feed video card and drives its inline player. The holder's bind resets the
 * holder's reused state, fills the cover image, the TMI overlay, the author or group name, the
 * avatar and the title from a HomeFeed whose data is VideoData. Bus events then steer playback. A
 * fling pauses the player and cancels the pending load. A focus change pauses the player on every
 * other position. On this card's own position it starts a one-second-delayed coroutine that builds
 * a PlayerControllerV2 on first focus, or resumes the existing one. The player's state callbacks
 * switch between cover and video, log analytics and time the watch-more button animation, sharing
 * playStartTime, animator, watchMoreShown and showAnimation.
 */
package com.weldetra.android.ui.home.cards

import android.animation.Animator
import android.animation.ValueAnimator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.weldetra.android.R
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.data.HomeVideoTopic
import com.weldetra.android.databinding.CardVideoBinding
import com.weldetra.android.event.VideoForceSwitchEvent
import com.weldetra.android.event.VideoOnChangeFocusEvent
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.video.VideoCache
import com.weldetra.android.video.ads.PlayerControllerV2
import com.weldetra.android.video.ads.PlayerControllerV2.PlayerState.*
import com.weldetra.android.video.events.VideoOnFlingEvent
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.log.Blaster
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor

import app.click.ClickRouter

import listeners.VideoAnimationUpdateListener
import listeners.VideoPlayClickListener

import timber.log.Timber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {
    val binding: CardVideoBinding

    /**
     * The layout is inflated with this view as parent but attachToRoot false, so its XML layout
     * params are generated for this container before addView attaches it. The card's own
     * layoutParams are then replaced by buildLayoutParams.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.card_video, this, false)
        addView(view)
        binding = CardVideoBinding.bind(view)
        layoutParams = buildLayoutParams(context)
    }

    /**
     * Holders are recycled across feed items, so every mutable field below is reset or overwritten
     * at the start of bind.
     */
    class VideoCardViewHolder(val vb: CardVideoBinding, view: View)
        : BaseHomeFeedViewHolder(view), VideoCardInterface {

        val picasso = Picasso.with(vb.rootView.context)
        /**
         * bind reads this on every call, so it has to be initialized before the first bind. init
         * hands the holder to Injection.inject.
         */
        lateinit var thumbor: Thumbor
        /**
         * Stays null until the first delayed focus load creates a controller. onVideoEnded
         * releases it and sets it back to null, so the next focus builds a new one.
         */
        var player: PlayerControllerV2? = null
        /**
         * Assigned only by bind. The focus handler and videoId read it, so bind must run before
         * either of them.
         */
        lateinit var video: HomeVideoTopic
        /**
         * Non-null while a delayed load is pending. The focus handler uses it as a guard against
         * launching a second load, and a fling cancels it.
         */
        var loadJob: Job? = null

        /**
         * Holds the last animator stored by animateWatchMoreButton, so pause and completion can
         * cancel it before collapsing the button.
         */
        var animator: ValueAnimator? = null
        /**
         * Set to true by animateWatchMoreButton. Pause and completion collapse the button only
         * when this is true.
         */
        var watchMoreShown = false
        /**
         * Reset to true by bind and cleared on COMPLETED, so the expansion runs on the first
         * CONTENT_RESUME but not on replays.
         */
        var showAnimation = true

        /**
         * Wall-clock milliseconds of the last CONTENT_RESUME. A value of -1 means no play session
         * is open for logPlayEnd to report.
         */
        var playStartTime = -1L

        init {
            Injection.inject(vb.rootView.context, this)
        }

        /**
         * Returns the player's progress percent, or DEFAULT_VALUE (0) while no player exists.
         */
        override fun getCardType(): Int = player?.getProgressPercent() ?: DEFAULT_VALUE

        override val videoId: Long
            get() = video.id

        /**
         * The player is paused before it is destroyed. The reference is then cleared so later
         * focus events build a new controller instead of resuming a destroyed one.
         */
        override fun onVideoEnded() {
            vb.videoBG.destroy()
            player?.pauseIfNeeded()
            player?.destroy()
            player = null
        }

        /**
         * State is reset before the type checks. If the item is not a HomeFeed carrying VideoData,
         * bind returns without touching any view.
         */
        override fun bind(cardItem: CardItem, context: Context) {
            playStartTime = -1
            showAnimation = true
            animator = null
            watchMoreShown = false
            Timber.tag("daily-video").d("onbind")
            val feed = cardItem.data
            if (feed !is HomeFeed) return
            val data = feed.data
            if (data !is VideoData) return

            video = data.video
            val ctx = vb.rootView.context
            val topic = video
            val thumbor = thumbor

            // The cover stays on top until the player reports CONTENT_RESUME, so a recycled
            // holder never shows the previous video's frame.
            vb.videoView.visibility = View.INVISIBLE
            vb.videoCover.visibility = View.VISIBLE

            // load blur/default bg
            picasso.cancelRequest(vb.videoBG)
            picasso.cancelRequest(vb.videoThumbnail)
            vb.videoBG.setImage(null)
            vb.videoThumbnail.setImageBitmap(null)
            // With an empty image URL, the background and thumbnail simply stay cleared.
            if (!TextUtils.isEmpty(topic.image)) {
                val windowWidth = ctx.resources.displayMetrics.widthPixels
                val builder = thumbor.buildImage(topic.image)
                // Requests a 16:9 crop at full screen width using integer division. For example,
                // 1080 px wide gives 1080 × 607.
                builder.resize(windowWidth, windowWidth * 9 / 16)
                builder.smart()
                builder.filter("format(webp)")
                val url = builder.toUrl()

                picasso.load(url)
                        .into(vb.videoBG)
                // A TMI video puts the same URL into the TMI cover and leaves the thumbnail empty.
                if (topic.isTMI) picasso.load(url).into(vb.tmiCover)
                else picasso.load(url).into(vb.videoThumbnail, null)
            }

            // TMI overlay and hint
            if (topic.isTMI) {
                vb.TMIOverlay.setVisibility(View.VISIBLE)
                val hint = ctx.getString(R.string.video_tmi_hint)
                // The tag_tmi drawable is spanned over the first "x" character of the hint text.
                val spanned = SpannableString(hint)
                val drawable = ContextCompat.getDrawable(ctx, R.drawable.tag_tmi)
                if (drawable != null) {
                    // An ImageSpan draws the drawable within its bounds, so the bounds are set to
                    // the intrinsic size. With default zero bounds it would draw nothing.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    spanned.setSpan(ImageSpan(drawable), hint.indexOf("x"), hint.indexOf("x") + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                vb.warningHint.text = spanned
            } else {
                vb.TMIOverlay.setVisibility(View.GONE)
                // Clears any VideoPlayClickListener left on the overlay by a previous TMI video
                // bound to this holder.
                vb.TMIOverlay.setOnClickListener(null)
            }

            vb.progressCircular.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the button laid out, because its height is the
            // start value of the watch-more animations.
            vb.btnWatchMore.visibility = View.INVISIBLE

            val groupName = video.groupName ?: ""
            val avatarUrl = video.groupThumbnail ?: ""

            // The name shown is the group name, falling back to the author's first name; the view
            // is hidden when both are empty.
            if (TextUtils.isEmpty(groupName)) {
                // use author first name
                val first = video.author.firstName
                if (first.isNullOrEmpty()) vb.userNameTextView.visibility = View.GONE
                else {
                    vb.userNameTextView.text = first
                    vb.userNameTextView.visibility = View.VISIBLE
                }
            } else {
                vb.userNameTextView.text = groupName
                vb.userNameTextView.visibility = View.VISIBLE
            }

            // The avatar uses the same fallback: the group thumbnail first, then the author's
            // profile image, otherwise the view is hidden.
            if (TextUtils.isEmpty(avatarUrl)) {
                val profileImage = video.author.profileImage
                if (profileImage.isNullOrEmpty()) vb.imageViewAvatar.visibility = View.GONE
                else {
                    vb.imageViewAvatar.visibility = View.VISIBLE
                    vb.imageViewAvatar.setImageURI(profileImage)
                }
            } else {
                vb.imageViewAvatar.visibility = View.VISIBLE
                vb.imageViewAvatar.setImageURI(avatarUrl)
            }

            if (!TextUtils.isEmpty(video.title)) {
                vb.videoDesc.visibility = View.VISIBLE
                vb.videoDesc.text = video.title
            } else vb.videoDesc.visibility = View.GONE

            vb.videoView.muteButton.setOnClickListener(CardClickListener(this, 7))
            vb.rootView.setOnClickListener(ClickRouter(this, context, data, 5))
        }

        /**
         * Pauses playback and cancels the delayed load, so a card scrolled past quickly does not
         * start playing. The player itself is kept.
         */
        fun onEventMainThread(evt: VideoOnFlingEvent) {
            player?.pauseIfNeeded()
            loadJob?.cancel()
            loadJob = null
        }

        fun onEventMainThread(evt: VideoForceSwitchEvent) {
        }

        fun onEventMainThread(evt: VideoOnChangeFocusEvent) {
            // A focus event for any other adapter position only pauses this card's player.
            if (evt.position != adapterPosition) {
                player?.pauseIfNeeded()
                return
            }
            if (loadJob != null) return
            // The work runs on the main dispatcher because it touches views. The 1000 ms delay
            // gives a fling time to cancel the load before any player work begins.
            loadJob = GlobalScope.launch(Dispatchers.Main) {
                delay(1000L)
                val lifecycleOwner = evt.lifecycleOwner
                // A focused event shows ic_mute; an unfocused one shows ic_unmute.
                vb.videoView.muteButton.setImageResource(
                        if (evt.focused) R.drawable.ic_mute else R.drawable.ic_unmute)
                val player = player
                if (player == null) {
                    val ctx = vb.rootView.context
                    val videoView = vb.videoView

                    // Requires the event to carry a lifecycleOwner. The player is built over the
                    // card's video view with the shared VideoCache.
                    this@VideoCardViewHolder.player = PlayerControllerV2(lifecycleOwner!!,
                            videoView, VideoCache.cache(ctx))
                    // The controller replays on completion, so COMPLETED can be followed
                    // by CONTENT_RESUME again; showAnimation is cleared on completion so the
                    // watch-more expansion does not repeat on replay.
                    this@VideoCardViewHolder.player!!.replayOnComplete = true

                    this@VideoCardViewHolder.player!!.stateListener =
                            object : PlayerControllerV2.OnStateChangeListener {
                                override fun onBufferingChanged(isBuffering: Boolean) {
                                    // The spinner appears only while buffering and only when the
                                    // TMI overlay is gone, so it never sits over the TMI warning.
                                    vb.progressCircular.visibility =
                                            if (isBuffering
                                                    && vb.TMIOverlay.getVisibility() == View.GONE)
                                                View.VISIBLE
                                            else
                                                View.GONE
                                }

                                override fun onStateChanged(state: PlayerControllerV2.PlayerState,
                                                            topic: VideoTopic,
                                                            playInfo: PlayerControllerV2.PlayInfo,
                                                            adsInfo: PlayerControllerV2.AdsInfo) {
                                    when (state) {
                                        // Reveals the video and the watch-more button, logs the
                                        // play start and opens a play session by recording
                                        // playStartTime.
                                        CONTENT_RESUME -> {
                                            Timber.tag("daily-video").d("onContentResume")
                                            vb.videoCover.visibility = View.GONE
                                            vb.videoView.visibility = View.VISIBLE
                                            vb.btnWatchMore.visibility = View.VISIBLE
                                            Blaster.logEvent("forum_ugc_video_play_start",
                                                    buildAnalyticsParams(topic))
                                            playStartTime = System.currentTimeMillis()

                                            if (showAnimation) {
                                                Timber.tag("daily-video").d("show animation")
                                                // A still-running earlier animator is cancelled so
                                                // two animations do not drive the button at once.
                                                val previous = animator
                                                previous?.let {
                                                    if (it.isRunning) {
                                                        it.cancel()
                                                    }
                                                }
                                                val height = PixelUtils.dpToPx(188,
                                                        vb.rootView.resources).toInt()
                                                val layoutParams = vb.btnWatchMore.layoutParams
                                                // The button's width is set to its current height
                                                // before the animation runs from that height up to
                                                // 188 dp.
                                                layoutParams.width = vb.btnWatchMore.height
                                                vb.btnWatchMore.layoutParams = layoutParams

                                                val animator = ValueAnimator.ofInt(
                                                        vb.btnWatchMore.height, height)
                                                // Timeline from resume: the expansion runs from 3.0
                                                // s to 3.5 s. Its end callback then schedules
                                                // animateWatchMoreButton(false), which runs back 5 s
                                                // later, from 8.5 s to 9.0 s.
                                                animator.startDelay = 3000L
                                                animator.duration = 500L
                                                animator.interpolator = LinearInterpolator()
                                                animator.addUpdateListener(VideoAnimationUpdateListener(
                                                        this@VideoCardViewHolder, 1))
                                                animator.addListener(object : AnimatorListenerAdapter() {
                                                    override fun onAnimationEnd(animation: Animator) {
                                                        super.onAnimationEnd(animation)
                                                        Timber.tag("daily-video").d("show animation end")
                                                        animateWatchMoreButton(false)
                                                    }
                                                })
                                                animator.start()
                                            }
                                        }

                                        CONTENT_PAUSE -> {
                                            Timber.tag("daily-video").d("onContentPause")
                                            // Closes the play session, then, if the button was
                                            // expanded, cancels the stored animator and collapses
                                            // the button with no delay.
                                            logPlayEnd(topic)
                                            if (watchMoreShown) {
                                                animator?.cancel()
                                                animateWatchMoreButton(true)
                                            }
                                        }

                                        LOADED -> {
                                            // Puts the cover back over the video until content
                                            // resumes.
                                            vb.videoCover.visibility = View.VISIBLE
                                            vb.videoView.visibility = View.INVISIBLE
                                        }

                                        COMPLETED -> {
                                            // Cleared before logging so a replay's CONTENT_RESUME
                                            // skips the expansion. logPlayEnd resets
                                            // playStartTime, so a later pause does not log this
                                            // session twice.
                                            showAnimation = false
                                            logPlayEnd(topic)
                                            if (watchMoreShown) {
                                                animator?.cancel()
                                                animateWatchMoreButton(true)
                                            }
                                        }

                                        // Uses the context captured when this player was created.
                                        CONTENT_ERROR -> Toast.makeText(ctx, "Sorry. Cannot play the video now.", Toast.LENGTH_LONG)
                                                .show()

                                        ADS_RESUME -> {
                                            Timber.tag("daily-video").d("onAdsResume")
                                            vb.videoCover.visibility = View.GONE
                                            vb.videoView.visibility = View.VISIBLE

                                            // Ad start is logged with an empty flow_id and the pod
                                            // position as type.
                                            Blaster.logEvent("forum_video_ads_play_start", hashMapOf(
                                                    "flow_id" to "",
                                                    "ads_id" to adsInfo.adId,
                                                    "from_page" to "home",
                                                    "type" to adsInfo.podPosition
                                            ))
                                            Blaster.logEventWithParams("page_impression_ugc_video_ads",
                                                    "ads_id",
                                                    adsInfo.adId,
                                                    "flow_id",
                                                    "")
                                        }

                                        ADS_PAUSE -> {
                                            // A skip event is logged only for a skipped ad. The
                                            // play-end event always follows, with the ad's current
                                            // time and complete set from adPlaying.
                                            if (adsInfo.skipped) {
                                                Blaster.logEventWithParams("forum_video_ads_skip",
                                                        "ads_id",
                                                        adsInfo.adId,
                                                        "flow_id",
                                                        "")
                                            }
                                            Blaster.logEvent("forum_video_ads_play_end", hashMapOf(
                                                    "flow_id" to "",
                                                    "ads_id" to adsInfo.adId,
                                                    "from_page" to "home",
                                                    "type" to adsInfo.podPosition,
                                                    "play_length" to adsInfo.currentTime.toString(),
                                                    "complete" to if (adsInfo.adPlaying) "1" else "0"
                                            ))
                                        }

                                        else -> {}
                                    }
                                }
                            }
                    when {
                        // For a TMI video the player is created but nothing loads yet; the overlay
                        // click handler takes over with the focus flag. Other videos load right
                        // away.
                        video.isTMI -> vb.TMIOverlay.setOnClickListener(VideoPlayClickListener(this@VideoCardViewHolder,
                                ctx, evt.focused));
                        else -> this@VideoCardViewHolder.player?.loadVideo(ctx, video,
                                true, evt.focused)
                    }
                } else {
                    // An existing player resumes instead of reloading.
                    player.resumeIfNeed()
                }
                Timber.tag("daily-video").d("page impression logging%s", video.id)
                // The home impression is logged each time a delayed load finishes, whether the
                // player was created or resumed.
                Blaster.logEventWithParam("page_impression_ugc_video_home_video_of_the_day",
                        "topic_id", video.id.toString())
                // Clearing the job lets the next focus event launch a new load.
                loadJob = null
            }
        }

        /**
         * Tags are sent twice: as a Gson JSON array in video_tag and comma-joined in tag_source.
         * For example, tags a and b give ["a","b"] and "a,b".
         */
        fun buildAnalyticsParams(topic: com.weldetra.android.video.rest.VideoTopic) = hashMapOf(
                "from_page" to "home",
                "video_id" to topic.id.toString(),
                "video_tag" to Gson().toJson(topic.tags),
                "tag_source" to (if (topic.tags.isEmpty()) ""
                else topic.tags.joinToString(",")),
                "upvote_amount" to topic.countLikes.toString())

        fun animateWatchMoreButton(backToOriginal: Boolean) {
            val endPosition = PixelUtils.dpToPx(188,
                    vb.rootView.resources).toInt()
            val startPosition = vb.btnWatchMore.height
            // Runs from 188 dp down to the button's current height. The start is delayed 5000 ms
            // for the scheduled collapse and is immediate when backToOriginal is true.
            val animator = ValueAnimator.ofInt(endPosition, startPosition)
            animator.startDelay = if (backToOriginal) 0L else 5000L
            animator.duration = 500L
            animator.addUpdateListener(VideoAnimationUpdateListener(this@VideoCardViewHolder, 0))
            // Stored so a later pause or completion can cancel it. watchMoreShown is then set in
            // both modes.
            this.animator = animator
            animator.start()
            watchMoreShown = true
        }

        fun logPlayEnd(topic: com.weldetra.android.video.rest.VideoTopic) {
            // Does nothing without an open session. The length is floored to whole seconds; for
            // example, start 10 000 ms and end 72 500 ms give 62.
            if (playStartTime < 0) return
            val lengthInSeconds = (System.currentTimeMillis() - playStartTime) / 1000
            val params = buildAnalyticsParams(topic)
            params["play_length"] = lengthInSeconds.toString()
            Blaster.logEvent("forum_ugc_video_play_end", params)
            Timber.d("logPlayEnd: $params")
            // Closing the session here keeps a pause followed by completion from logging twice.
            playStartTime = -1L
        }

        companion object {
            val DEFAULT_VALUE = 0
        }
    }

    /**
     * The payload Gson reads into HomeFeed.data. The private setters leave field writes to Gson's
     * reflection. If the JSON has no "video", reading the lateinit property throws
     * UninitializedPropertyAccessException.
     */
    class VideoData {
        @SerializedName("video")
        lateinit var video: HomeVideoTopic
            private set
        @SerializedName("tag")
        var tag: String? = null
            private set
    }
}
