/*
 * Holds one video row. bind fills the DailyMotionItemCard with owner, counts, click listeners and
 * a thumbnail, then keeps the video. The adapter's updateVideoViewStatus creates and wires
 * playerWebView. releasePlayer reports the play end and the watched percentage before dropping the
 * player. Once registered on the Train bus, the onEventMainThread handlers react to focus loss,
 * forced switches and progress seeks.
 */
package com.weldetra.android.video.dailymotion

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.dailymotion.android.player.sdk.PlayerWebView
import com.weldetra.android.prime.R
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.events.DailyMotionForceSwitchStatusEvent
import com.weldetra.android.video.events.PlayerUpdateProgressEvent
import com.weldetra.android.video.events.VideoLoseFocusEvent
import com.weldetra.android.video.events.VideoSwitchEvent
import com.weldetra.android.video.utils.NumberUtils
import com.weldetra.android.video.videolist.VideoFeedAdapter
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso
import timber.log.Timber
import app.video.listeners.VideoActionListener
import app.listener.ActionClickListener

class DailyMotionVideoHolder(val card: DailyMotionItemCard) :
  VideoFeedAdapter.BaseVideoFeedItemHolder(card) {

  /**
   * The last bound video: bind uses it to skip reloading the thumbnail, and releasePlayer uses it
   * for reporting.
   */
  var video: DailyMotionVideo? = null
  val fromPage = "dailymotion_list_page"

  var playerWebView: PlayerWebView? = null

  /**
   * Reset to -1 on each bind; releasePlayer acts only when its curIndex differs from this value.
   */
  var lastPosition: Int = -1
  /**
   * -1 means no play session is open.
   */
  var playStartTime = -1L

  fun bind(position: Int, video: DailyMotionVideo, context: Context, picasso: Picasso) {
    lastPosition = -1
    val binding = card.binding
    val resources = context.resources

    binding.viewName.text = video.ownerName

    if (!TextUtils.isEmpty(video.ownerDescription)) {
      binding.viewDesc.text = video.ownerDescription
      binding.viewDesc.visibility = View.VISIBLE
    } else {
      binding.viewDesc.visibility = View.GONE
    }

    // Only true hides the profile section.
    if (video.hideUserSection == true) {
      binding.containerProfile.visibility = View.GONE
    } else {
      binding.containerProfile.visibility = View.VISIBLE
    }

    // measuredWidth is 0 until the view has been measured, so the first bind of a fresh card asks
    // getAvatar for width 0.
    binding.containerAvatar.setImageURI(video.getAvatar(binding.containerAvatar.measuredWidth))
    binding.containerTitle.text = video.title

    val viewCount = NumberUtils.formatPluralCount(
      video.viewsCnt, R.plurals._s_view, resources
    )

    // lastReplyTime is in seconds and is scaled to milliseconds, so 1700000000 becomes
    // 1700000000000. 0 means no reply and shows only the view count.
    binding.viewTopicInfo.text = if (video.lastReplyTime != 0L) {
      resources.getString(
        R.string._dot_,
        viewCount,
        resources.getString(
          R.string.last_reply_,
          TimeUtil.getRelativeTimeSpan(video.lastReplyTime * 1000)
        )
      )
    } else viewCount

    // A zero count shows the bare label instead of a counted plural.
    binding.viewVote.text = if (video.upvotesCnt == 0)
      resources.getString(R.string.upvote)
    else {
      resources.getQuantityString(
        R.plurals._s_upvote,
        video.upvotesCnt,
        video.upvotesCnt
      )
    }

    binding.viewComments.text = if (video.commentsCnt == 0)
      resources.getString(R.string.comment)
    else {
      resources.getQuantityString(
        R.plurals._s_comment,
        video.commentsCnt,
        video.commentsCnt
      )
    }

    binding.viewVote.setCompoundDrawablesWithIntrinsicBounds(
      if (video.liked) R.drawable.ic_upvote_purple_24dp else R.drawable.ic_upvote_white_24dp,
      0,
      0,
      0
    )

    binding.viewVote.setOnClickListener(
      VideoActionListener(video, this, position, binding, 0)
    )

    binding.viewComments.setOnClickListener(
      VideoActionListener(video, this, position, binding, 1)
    )

    binding.containerProfile.setOnClickListener(
      ActionClickListener(video, position, binding, 3)
    )

    // A null previous topic counts as a new video. The same topic keeps the current thumbnail, so
    // rebinding does not flash.
    val isSameMovie = this.video?.topicId != null && video.topicId == this.video?.topicId
    if (!isSameMovie) {
      val binding2 = card.binding
      // Cancelling stops an earlier load from landing on this reused view after the new one.
      picasso.cancelRequest(binding2.videoThumbnail)
      binding2.videoThumbnail.setImageBitmap(null)
      val screenWidth = context.resources.displayMetrics.widthPixels
      if (!TextUtils.isEmpty(video.getThumbnail(screenWidth))) {
        val creator = picasso
          .load(video.getThumbnail(screenWidth))

        // 16:9 height with integer division: a 1080 px width gives 607.
        val height = (screenWidth * 9 / 16)
        creator.resize(screenWidth, height)
        creator.into(binding2.videoThumbnail, null)
      }
      binding2.videoThumbnail.visibility = View.VISIBLE
    }

    this.video = video
  }

  fun reportPlayEnd(video: DailyMotionVideo) {
    if (playStartTime < 0) return
    val end = System.currentTimeMillis()
    // Whole seconds, truncated: 12.9 s logs 12. The reset below closes the session.
    val playLength = (end - playStartTime) / 1000
    playStartTime = -1
    Blaster.logEventWithThreeParams(
      "ugc_video_dailymotion_play_end", "topic_id", video.topicId.toString(),
      "play_length", playLength.toString(), "from_page", fromPage
    )
  }

  fun releasePlayer(destroy: Boolean, curIndex: Int) {
    if (lastPosition != curIndex) {
      video?.apply { reportPlayEnd(this) }

      Timber.tag("daily-motion").d("user view title: %s", video?.title.toString())
      // Watched share as a whole percent: position 30 of duration 120 gives 25. A zero duration or
      // no player gives 0.
      val percentage = playerWebView?.run {
        (if (duration > 0) (position / duration * 100).toInt() else 0)
      } ?: 0
      val topicId = video?.topicId ?: 0L
      Train.getInstance().post(VideoSwitchEvent(percentage, topicId))
      playerWebView?.d()

      if (destroy) {
        // Unregistering first keeps a destroyed holder from handling more bus events. Nulling the
        // player makes updateVideoViewStatus build a new one.
        Train.getInstance().unregister(this)
        playerWebView?.apply {
          loadUrl("about:blank")
          onPause()
        }
        playerWebView = null
      }
    }
  }

  fun onEventMainThread(evt: DailyMotionForceSwitchStatusEvent) {
    if (evt.forceSwitch) {
      playerWebView?.d()
    } else {
      // The non-forced call runs only while the card is attached.
      if (card.attached) {
        playerWebView?.e()
      }
    }
  }

  fun onEventMainThread(evt: PlayerUpdateProgressEvent) {
    // Only the holder whose player has the same videoId seeks, from milliseconds to seconds, e.g.
    // 12500.0 becomes 12.5.
    if (evt.videoId == playerWebView?.videoId && card.attached) {
      playerWebView?.setFullscreenButton(false)
      playerWebView?.g((evt.progress / 1000).toDouble())
      playerWebView?.e()
    }
  }

  fun onEventMainThread(evt: VideoLoseFocusEvent) {
    // Every registered holder gets this event; those whose lastPosition differs from evt.index
    // release and destroy their player.
    releasePlayer(true, evt.index)
  }

  companion object
}
