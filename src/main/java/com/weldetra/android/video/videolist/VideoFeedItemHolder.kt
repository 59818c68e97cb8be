/*
 * Binds one VideoTopic into a video feed row and runs its playback. bind fills the author block,
 * counters, relative reply time, images and the TMI overlay, and sends each tap as a
 * VideoListActionEvent posted on Train. fillVideo then creates or reuses a PlayerControllerV2,
 * maps its state callbacks to analytics calls and registers the holder on Train, and
 * pauseOrRelease undoes this. The methods share videoTopic, which bind sets last; position, which
 * bind clears and fillVideo sets; and lastPlayStartTime for play-length logging. bind must run
 * before fillVideo, because fillVideo does nothing while no topic is bound.
 */
package com.weldetra.android.video.videolist

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.prime.R
import com.weldetra.android.prime.databinding.VideoListItemBinding
import com.weldetra.android.prime.user.UserInfo
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.video.AuthorType
import com.weldetra.android.video.events.VideoListActionEvent
import com.weldetra.android.video.events.VideoListActionType
import com.weldetra.android.video.events.VideoLoseFocusEvent
import com.weldetra.android.video.events.VideoOnResumeOrPauseEvent
import com.weldetra.android.video.ads.PlayerControllerV2
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.android.video.utils.NumberUtils
import com.weldetra.log.Blaster
import video.feed.listeners.VideoMuteOrReplyClickListener
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor
import java.text.NumberFormat
import timber.log.Timber

class VideoFeedItemHolder constructor(val binding: VideoListItemBinding) : VideoFeedAdapter.BaseVideoFeedItemHolder(binding.root) {

    /**
     * Topic from the previous bind. It is assigned only at the end of bind, so bind can compare
     * old and new ids. The playPrompt and tmiOverlay taps and fillVideo also read it.
     */
    private var videoTopic: VideoTopic? = null
    /**
     * Created lazily by fillVideo and reused by later calls. pauseOrRelease with release=true
     * destroys it and sets it to null.
     */
    var playerController: PlayerControllerV2? = null

    /**
     * Must be set before bind runs, because bind compares its id with the author id. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userInfo: UserInfo

    /**
     * Position this holder is playing, or -1 when none. bind resets it, fillVideo sets it, and
     * pauseOrRelease skips all work when given this same value.
     */
    private var position = -1
    val currentPosition: Int get() = position
    /**
     * Dimension ratio now on the views. It starts at "H,16:9", so a first topic with that ratio
     * causes no relayout.
     */
    private var ratioStr = "H,16:9"
    /**
     * Epoch millis of the last content play start, or -1 once the play end has been logged. This
     * lets logPlayEnd fire at most once per start.
     */
    private var lastPlayStartTime: Long = 0

    init {
        Injection.inject(binding.root.context, this)
        // Gives a play end logged before any CONTENT_RESUME a start time to measure from.
        lastPlayStartTime = System.currentTimeMillis()
    }

    /**
     * Playback progress percent, or 0 when no player controller exists yet.
     */
    val playbackPosition: Int get() = playerController?.getProgressPercent() ?: 0

    /**
     * Writes the ratio back to the topic even when it is unchanged, then returns early to avoid a
     * relayout. Otherwise it sets dimensionRatio on the ads container, cover and background;
     * reassigning layoutParams makes each view lay out again. Views whose params are not
     * ConstraintLayout.LayoutParams are left alone.
     */
    fun applyVideoRatio(ratioStr: String, videoTopic: VideoTopic?) {
        videoTopic?.videoRatioStr = ratioStr
        if (this.ratioStr == ratioStr) {
            return
        }

        this.ratioStr = ratioStr
        binding.playerView.findViewById<FrameLayout>(R.id.adsContainer).let {
            val layoutParams = it.layoutParams
            if (layoutParams != null && layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.dimensionRatio = ratioStr
                it.layoutParams = layoutParams
            }
        }
        binding.coverLayout.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null && layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.dimensionRatio = ratioStr
                it.layoutParams = layoutParams
            }
        }
        binding.videoBG.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null && layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.dimensionRatio = ratioStr
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * Most tap handlers capture the position and videoTopic arguments of this call. The playPrompt
     * and tmiOverlay taps instead read this.videoTopic and adapterPosition when tapped.
     */
    fun bind(
        position: Int,
        videoTopic: VideoTopic,
        context: Context,
        picasso: Picasso,
        thumbor: Thumbor
    ) {
        // Clears the playing position, so a recycled holder is not taken as playing its old row
        // until fillVideo runs.
        this.position = -1
        val res = context.resources
        // Anonymous topics hide the whole author block and drop its click listener.
        if (videoTopic.isAnonymous) {
            binding.authorLayout.setOnClickListener(null)
            binding.authorLayout.visibility = View.GONE
        } else {
            // author view
            binding.authorLayout.setOnClickListener {
                Train.getInstance().post(VideoListActionEvent(videoTopic, position,
                        VideoListActionType.VIEW_PROFILE, null))
            }
            binding.authorLayout.visibility = View.VISIBLE
            binding.authorName.text = videoTopic.author.firstName
            binding.avatar.setImageURI(videoTopic.author.profileImage)
            if (videoTopic.author.bio.isNullOrEmpty()) {
                binding.authorBio.text = ""
            } else {
                binding.authorBio.text = " \u2022 " + videoTopic.author.bio
            }
            // AuthorType picks the name color, avatar background and badge. A badgeRes of 0 means
            // no badge, so the badge layout is hidden.
            val authorType = AuthorType.from(videoTopic.author.type, videoTopic.author.isPremium)
            if (authorType === AuthorType.TYPE_FORUM_AMBASSADOR) {
                binding.authorName.setTextColor(Color.parseColor("#ff00c6"))
            } else {
                binding.authorName.setTextColor(Color.WHITE)
            }
            binding.avatarBackground.setBackgroundResource(authorType.backgroundRes)
            binding.authorBadge.setImageResource(authorType.badgeRes)
            if (authorType.badgeRes == 0) {
                binding.authorBadgeLayout.visibility = View.GONE
            } else {
                binding.authorBadgeLayout.visibility = View.VISIBLE
            }

            binding.followersCount.text = formatCount(videoTopic.author.followersCount)
            binding.postsCount.text = formatCount(videoTopic.author.postsCount)
            binding.upvoteCount.text = formatCount(videoTopic.author.upvoteCount)

            // The author id is compared as a string with the viewer id. A match makes the follow
            // button INVISIBLE, which keeps its layout space.
            val authorId = videoTopic.author.id.toString()

            if (authorId == userInfo.id) {
                binding.buttonFollow.visibility = View.INVISIBLE
            } else {
                binding.buttonFollow.visibility = View.VISIBLE
                // Followed authors get the outlined "following" style, and a tap posts UNFOLLOW.
                // Others get the filled style, and a tap posts FOLLOW.
                if (videoTopic.author.followedByViewer) {
                    binding.buttonFollow.run {
                        text = res.getString(R.string.following)
                        setTextColor(ContextCompat.getColor(context, R.color.purple))
                        setBackgroundResource(R.drawable.round_corner_purple_button_bg_outline)
                        setOnClickListener {
                            Train.getInstance().post(VideoListActionEvent(videoTopic, position,
                                    VideoListActionType.UNFOLLOW, null))
                        }
                    }
                } else {
                    binding.buttonFollow.run {
                        text = res.getString(R.string.follow)
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.drawable.round_corner_purple_button_bg)
                        setOnClickListener {
                            Train.getInstance().post(VideoListActionEvent(videoTopic, position,
                                    VideoListActionType.FOLLOW, null))
                        }
                    }
                }
            }
        }

        binding.videoTitle.text = videoTopic.title
        binding.videoTitleFull.text = videoTopic.title
        // Joins with separator " #" and prefix "#": tags ["a","b"] give "#a #b", and an empty list
        // gives "#".
        binding.videoTags.text = videoTopic.tags.joinToString(" #", "#")

        // Resets the collapsed state: short title and play prompt shown, full title and tags
        // hidden.
        binding.videoTitleFull.visibility = View.GONE
        binding.videoTags.visibility = View.GONE
        binding.videoTitle.visibility = View.VISIBLE
        binding.playPrompt.visibility = View.VISIBLE

        // Uses the topic and adapter position current at tap time, and does nothing if no topic is
        // stored.
        binding.playPrompt.setOnClickListener {
            val topic = this.videoTopic ?: return@setOnClickListener
            Train.getInstance().post(VideoListActionEvent(topic, adapterPosition,
                    VideoListActionType.PLAY_CLICK, null))
        }

        // Positive counts go through formatPluralCount. Zero or negative counts use quantity 0
        // with an empty argument.
        binding.voteButton.text = if (videoTopic.countLikes > 0) {
            NumberUtils.formatPluralCount(videoTopic.countLikes, R.plurals._s_upvote, res)
        } else {
            res.getQuantityString(R.plurals._s_upvote, 0, "")
        }

        binding.commentButton.text = if (videoTopic.countReply > 0) {
            NumberUtils.formatPluralCount(videoTopic.countReply, R.plurals._s_comment, res)
        } else {
            res.getQuantityString(R.plurals._s_comment, 0, "")
        }

        val builder = StringBuilder().apply {
            append(NumberUtils.formatPluralCount(videoTopic.countViews, R.plurals._s_view, res))
            append(" \u2022 last reply ")
            // lastReplyTime is read as epoch seconds. An age under 60 s gives "Just now", under an
            // hour gives minutes, under a day gives hours, under a week gives days, and older
            // gives a "MMM dd" date. For example, an age of 200000 s is 2 whole days. An age below
            // zero also yields "Just now".
            val nowEpoch = System.currentTimeMillis() / 1000
            val replyTimeEpoch = videoTopic.lastReplyTime
            val replyTimeText = when {
                nowEpoch - replyTimeEpoch < 60 -> "Just now"
                nowEpoch - replyTimeEpoch < 60 * 60 -> {
                    val min = ((nowEpoch - replyTimeEpoch) / 60).toInt()
                    context.resources.getQuantityString(R.plurals._min_ago, min, min)
                }
                nowEpoch - replyTimeEpoch < 60 * 60 * 24 -> {
                    val hour = ((nowEpoch - replyTimeEpoch) / 3600).toInt()
                    context.resources.getQuantityString(R.plurals._hour_ago, hour, hour)
                }
                nowEpoch - replyTimeEpoch < 60 * 60 * 24 * 7 -> {
                    val day = ((nowEpoch - replyTimeEpoch) / (3600 * 24)).toInt()
                    context.resources.getQuantityString(R.plurals._day_ago, day, day)
                }
                else -> {
                    val simpleDate = SimpleDate.fromEpochSeconds(replyTimeEpoch)
                    simpleDate.toStringByFormat("MMM dd")
                }
            }
            append(replyTimeText)
        }

        binding.videoInfo.text = builder.toString()

        // Purple upvote icon when the viewer liked the topic, white otherwise.
        binding.voteButton.setCompoundDrawablesWithIntrinsicBounds(
                if (videoTopic.liked) {
                    R.drawable.ic_upvote_purple_24dp
                } else {
                    R.drawable.ic_upvote_white_24dp
                }, 0, 0, 0)

        binding.voteButton.setOnClickListener {
            Train.getInstance().post(VideoListActionEvent(videoTopic, position,
                    VideoListActionType.VOTE, null))
        }

        binding.commentButton.setOnClickListener {
            Train.getInstance().post(VideoListActionEvent(videoTopic, position,
                    VideoListActionType.VIEW_COMMENTS, null))
        }

        binding.menuButton.setOnClickListener {
            Train.getInstance().post(VideoListActionEvent(videoTopic, position,
                    VideoListActionType.MENU, null))
        }

        binding.postButton.setOnClickListener {
            Train.getInstance().post(VideoListActionEvent(videoTopic, position,
                    VideoListActionType.POST_CLICK, null))
        }

        applyVideoRatio(videoTopic.videoRatioStr, videoTopic)

        // Images and the overlay are reset only when the topic id differs from the stored one, or
        // on the first bind. Rebinding the same topic keeps the loaded images. Pending Picasso
        // requests are cancelled so an old load cannot land on a recycled row.
        if (this.videoTopic?.id != videoTopic.id) {
            picasso.cancelRequest(binding.videoBG)
            picasso.cancelRequest(binding.videoThumbnail)
            binding.videoBG.setImage(null)
            binding.videoThumbnail.setImageBitmap(null)

            if (!TextUtils.isEmpty(videoTopic.image)) {
                // Requests a crop at screen width with a 16:9 height; for example, 1080 px gives
                // 1080×607 through integer division. It asks for smart cropping and webp output.
                val screenWidth = context.resources.displayMetrics.widthPixels
                val imageUrlBuilder = thumbor.buildImage(videoTopic.image)
                imageUrlBuilder.resize(screenWidth, screenWidth * 9 / 16)
                imageUrlBuilder.smart()
                imageUrlBuilder.filter("format(webp)")
                val imageUrl = imageUrlBuilder.toUrl()

                picasso.load(imageUrl).into(binding.videoBG)
                // For TMI topics the image goes into binding.tmiCover instead of binding.videoThumbnail.
                if (videoTopic.isTMI) {
                    picasso.load(imageUrl).into(binding.tmiCover)
                } else {
                    picasso.load(imageUrl).into(binding.videoThumbnail, null)
                }
            }

            // For TMI topics the overlay covers the row. An ImageSpan with the tag_tmi drawable
            // draws over the first "x" of the hint string. Bounds are set to the drawable's
            // intrinsic size so the span has a size to draw.
            if (videoTopic.isTMI) {
                binding.tmiOverlay.visibility = View.VISIBLE
                val tmiHint = context.getString(R.string.video_tmi_hint)
                val spannedTmiHint = SpannableString(tmiHint)
                val drawable = ContextCompat.getDrawable(context, R.drawable.tag_tmi)
                drawable?.let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    val span = ImageSpan(it)
                    spannedTmiHint.setSpan(span,
                        tmiHint.indexOf("x"),
                        tmiHint.indexOf("x") + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.warningHint.text = spannedTmiHint
                // Like playPrompt, this reads the stored topic and adapterPosition at tap time.
                binding.tmiOverlay.setOnClickListener {
                    val topic = this.videoTopic ?: return@setOnClickListener
                    Train.getInstance().post(VideoListActionEvent(topic, adapterPosition,
                            VideoListActionType.TMI_CLICK, null))
                }
            } else {
                binding.tmiOverlay.visibility = View.GONE
                binding.tmiOverlay.setOnClickListener(null)
            }
            // binding.coverLayout is shown again for a new topic and hidden only once buffering ends in
            // fillVideo.
            binding.coverLayout.visibility = View.VISIBLE
        }

        // Stored last, so the id check above compares against the previous topic.
        this.videoTopic = videoTopic
    }

    /**
     * Formats with the default locale's number grouping, for example 12345 as "12,345" in a US
     * locale.
     */
    fun formatCount(count: Int): String {
        return NumberFormat.getInstance().format(count)
    }

    /**
     * Returns a new map on each call, so callers can add keys such as play_length. Tags are
     * serialized by Gson as a JSON array.
     */
    fun buildEventParams(topic: VideoTopic, tagSource: String): java.util.HashMap<String, String> {
        val eventParams = java.util.HashMap<String, String>()
        eventParams["from_page"] = "video list page"
        eventParams["video_id"] = "${topic.id}"
        val tags = Gson().toJson(topic.tags)
        eventParams["video_tag"] = tags
        eventParams["tag_source"] = tagSource
        eventParams["upvote_amount"] = "${topic.countLikes}"
        return eventParams
    }

    /**
     * Does nothing without a bound topic. Otherwise it sets the playing position, reuses or
     * creates the controller, wires the expand and mute controls, and installs the state listener.
     * It then shows the player, loads the video and registers on Train once.
     */
    fun fillVideo(
        position: Int,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        videoCache: SimpleCache,
        recyclerView: RecyclerView,
        muted: Boolean,
        tagSource: String,
        flowId: String,
    ) {
        val videoTopic = videoTopic ?: return
        // Hides any companion ad left from earlier playback before new play begins.
        binding.companionAdsView.hideAdsLayout()
        this.position = position

        // Logs seconds elapsed since lastPlayStartTime and then sets it to -1. A COMPLETED
        // followed by a CONTENT_PAUSE therefore logs only one play end.
        fun logPlayEnd(holder: VideoFeedItemHolder, topic: VideoTopic) {
            if (holder.lastPlayStartTime >= 0) {
                val playLength = (System.currentTimeMillis() - holder.lastPlayStartTime) / 1000
                val endEventMap = holder.buildEventParams(topic, tagSource)

                endEventMap["play_length"] = "$playLength"
                Blaster.e("forum_ugc_video_play_end", endEventMap)
                Timber.d("logPlayEnd: $endEventMap")
                holder.lastPlayStartTime = -1
            }
        }

        // An existing controller is kept. Only a missing one is built and stored.
        val playerCtrl = this.playerController ?: run {
            PlayerControllerV2(lifecycleOwner, binding.playerView, videoCache)
        }.also {
            this.playerController = it
        }

        binding.playerView.expandButton?.setImageResource(
            if (videoTopic.isExpanded) R.drawable.ic_full_screen_play_close
            else R.drawable.ic_full_screen_play)
        // Reads this.position when tapped, not when the listener is set.
        binding.playerView.expandButton?.setOnClickListener {
            Train.getInstance().post(VideoListActionEvent(videoTopic, this.position,
                    VideoListActionType.FULL_SCREEN, null))
        }

        //controls
        binding.playerView.muteButton.let {
            it.setOnClickListener(VideoMuteOrReplyClickListener(playerCtrl, videoTopic, 0))
            // The mute icon reflects the muted flag passed by the caller.
            it.setImageResource(if (muted) R.drawable.ic_mute else R.drawable.ic_unmute)
        }

        // Replaces any listener from earlier calls, so a reused controller reports against the
        // current topic and flowId.
        playerCtrl.stateListener = object: PlayerControllerV2.OnStateChangeListener {
            override fun onBufferingChanged(buffering: Boolean) {
                if (buffering) {
                    binding.progressCircular.visibility = View.VISIBLE
                } else {
                    // When buffering ends the cover is hidden. bind shows it again only for a new
                    // topic, and pauseOrRelease shows it on release.
                    binding.coverLayout.visibility = View.GONE
                    binding.progressCircular.visibility = View.GONE
                }
            }

            override fun onStateChanged(
                state: PlayerControllerV2.PlayerState,
                topic: VideoTopic,
                info: PlayerControllerV2.PlayInfo,
                adsInfo: PlayerControllerV2.AdsInfo
            ) {
                binding.progressCircular.visibility = View.GONE
                // In this listener, position is the fillVideo argument, not the holder field.
                Timber.d("onStateChange position:$position $state")
                when(state){
                    // Ad start: logs a play-start event and a page impression, both tagged with
                    // flowId and the ad id.
                    PlayerControllerV2.PlayerState.ADS_RESUME -> {
                        Blaster.e("forum_video_ads_play_start",
                            mapOf("flow_id" to flowId,
                                "ads_id" to adsInfo.adId,
                                "from_page" to "video list page",
                                "type" to adsInfo.podPosition))
                        Blaster.c("page_impression_ugc_video_ads", "ads_id", adsInfo.adId, "flow_id", flowId)
                    }

                    PlayerControllerV2.PlayerState.ADS_PAUSE -> {
                        // Ad end: logs a skip only when skipped, then the end event. "complete" is
                        // "1" when adsInfo.adPlaying is true.
                        if (adsInfo.skipped) {
                            Blaster.c("forum_video_ads_skip", "ads_id", adsInfo.adId, "flow_id", flowId)
                        }
                        Blaster.e("forum_video_ads_play_end",
                            mapOf(
                                "flow_id" to flowId,
                                "ads_id" to adsInfo.adId,
                                "from_page" to "video list page",
                                "type" to adsInfo.podPosition,
                                "play_length" to "${adsInfo.currentTime}",
                                "complete" to if (adsInfo.adPlaying) "1" else "0"))
                    }

                    PlayerControllerV2.PlayerState.CONTENT_RESUME -> {
                        // Loads the companion native ad only when the controller reports none
                        // visible and the topic carries native ad info; otherwise it is hidden.
                        // The play-start log and timestamp reset make logPlayEnd measure from this
                        // resume.
                        val nativoAds = topic.adsInfo.native
                        if (!info.companionVisible && nativoAds != null) {
                            // show companion nativo
                            binding.companionAdsView.loadAds(videoTopic.id.toString(), nativoAds, position, recyclerView)
                        } else {
                            binding.companionAdsView.hideAdsLayout()
                        }

                        Blaster.e("forum_ugc_video_play_start", buildEventParams(videoTopic, tagSource))
                        lastPlayStartTime = System.currentTimeMillis()
                    }

                    PlayerControllerV2.PlayerState.COMPLETED -> {
                        // Posts PLAY_NEXT with an empty VideoTopic and this position, then logs
                        // the play end.
                        Train.getInstance().post(VideoListActionEvent(VideoTopic(),
                            position, VideoListActionType.PLAY_NEXT, null))
                        logPlayEnd(this@VideoFeedItemHolder, videoTopic)
                    }

                    PlayerControllerV2.PlayerState.CONTENT_PAUSE -> {
                        logPlayEnd(this@VideoFeedItemHolder, videoTopic)
                    }

                    else -> {
                        //ignore
                    }
                }
            }
        }

        binding.playerView.setVisibility(View.VISIBLE)
        // TMI topics pass false as the third argument. The muted flag is forwarded as given.
        playerCtrl.loadVideo(context, videoTopic, !videoTopic.isTMI, muted)

        // Guarded so repeated fillVideo calls register once. Registration lets onEventMainThread
        // receive VideoLoseFocusEvent.
        if (!Train.getInstance().isRegistered(this)) {
            Timber.tag("videofeedholder")
                .d("registryToTrain, video id: %d", this.videoTopic?.id ?: 0L)
            Train.getInstance().register(this)
        }
    }

    /**
     * Does nothing when position equals the holder's own playing position. Release cancels the
     * companion ad load, destroys the controller, unregisters from Train, restores the cover and
     * hides the player while keeping its space. Without release the controller only gets
     * clearResumeAndPause.
     */
    fun pauseOrRelease(release: Boolean, position: Int) {
        if (this.position != position) {
            if (release) {
                binding.companionAdsView.let {
                    it.loadJob?.cancel()
                    it.currentUuid = ""
                }
                playerController?.destroy()
                playerController = null

                if (Train.getInstance().isRegistered(this)) {
                    Timber.tag("videofeedholder")
                        .d("unregistryToTrain, video id: %d", videoTopic?.id ?: 0L)
                    Train.getInstance().unregister(this)
                }
                binding.progressCircular.visibility = View.GONE
                binding.coverLayout.visibility = View.VISIBLE
                binding.playerView.setVisibility(View.INVISIBLE)
            } else {
                playerController?.clearResumeAndPause()
            }
        }
    }

    /**
     * A lose-focus event for index i releases each registered holder whose position differs from
     * i.
     */
    fun onEventMainThread(event: VideoLoseFocusEvent) {
        pauseOrRelease(true, event.index)
    }

    fun onEventMainThread(event: VideoOnResumeOrPauseEvent) {

    }

    companion object {
        /**
         * Inflates without attaching to the parent, leaving attachment to the RecyclerView.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): VideoFeedItemHolder {
            return VideoFeedItemHolder(VideoListItemBinding.inflate(inflater, parent, false))
        }

        /**
         * Maps an aspect value to a ConstraintLayout ratio string. For example, 1.78 gives
         * "H,16:9", 1.45 gives "H,3:2", 1.4 and 1.2 give "H,4:3", 1.0 gives "H,1:1", and 0.5 gives
         * "H,3:4".
         */
        fun ratioFromAspect(aspectRatio: Float): String {
            return when {
                aspectRatio >= 1.5 -> "H,16:9"
                aspectRatio > 1.4 -> "H,3:2"
                aspectRatio > 1 -> "H,4:3"
                aspectRatio > 0.75 -> "H,1:1"
                else -> "H,3:4"
            }
        }
    }
}
