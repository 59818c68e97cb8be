/*
 * Backs a RecyclerView of Dailymotion rows (title rows, video rows and a top loading row) kept in
 * items, which setData or setVideos rebuild in full. onCreateViewHolder turns the value from
 * getItemViewType into a holder, and onBindViewHolder fills it. updateVideoViewStatus is the focus
 * step: it records focusPosition and posts VideoLoseFocusEvent on the Train bus, which every
 * registered holder handles. It then builds or reuses a PlayerWebView in the focused video holder
 * and maps its player events to bus posts and Blaster logs. lastTopicId stops the same topic from
 * loading twice in a row.
 */
package com.weldetra.android.video.dailymotion

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dailymotion.android.player.sdk.PlayerWebView
import com.dailymotion.android.player.sdk.events.EndEvent
import com.dailymotion.android.player.sdk.events.FullScreenToggleRequestedEvent
import com.dailymotion.android.player.sdk.events.PauseEvent
import com.dailymotion.android.player.sdk.events.PlayEvent
import com.dailymotion.android.player.sdk.events.PlaybackReadyEvent
import com.dailymotion.android.player.sdk.events.VolumeChangeEvent
import com.weldetra.android.prime.R
import com.weldetra.android.prime.databinding.DailyMotionTitleItemBinding
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.events.DailyMotionVideoListActionEvent
import com.weldetra.android.video.events.PlayerFullScreenEvent
import com.weldetra.android.video.events.PlayerMuteEvent
import com.weldetra.android.video.events.VideoListActionType
import com.weldetra.android.video.events.VideoLoseFocusEvent
import com.weldetra.android.video.videolist.VideoFeedAdapter
import com.weldetra.android.video.videolist.VideoFeedAdapter.VideoFeedType
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso
import timber.log.Timber
import app.video.listeners.VideoClickListener

class DailyMotionVideoAdapter(private val activity: AppCompatActivity) :
  RecyclerView.Adapter<VideoFeedAdapter.BaseVideoFeedItemHolder>() {

  /**
   * Because this is false, the first-row focus in onBindViewHolder always takes the non-autoplay
   * branch of updateVideoViewStatus.
   */
  val autoPlay = false
  val layoutInflater = LayoutInflater.from(activity)
  /**
   * One Picasso instance, passed to every video holder's bind and to silenceNotifyUpdate's
   * rebinds.
   */
  val picasso: Picasso = Picasso.with(activity)
  /**
   * Topic id of the video last wired to a player, null before any. A non-video focus sets it to -1
   * so the same-topic check lets the next video row load.
   */
  private var lastTopicId: Long? = null
  /**
   * Rows in display order, indexed directly by adapter position; setData and setVideos replace the
   * whole list.
   */
  var items: ArrayList<DailyMotionListItem> = arrayListOf()

  /**
   * -1 means no row has had focus yet; while it is negative, binding position 0 runs the focus
   * step.
   */
  private var focusPosition = -1

  /**
   * onCreateViewHolder matches type.value against the raw numbers 0, 3 and 4, so each row type's
   * value must be one of those or creation throws.
   */
  interface DailyMotionListItem {
    val type: VideoFeedType
  }

  /**
   * weekTitle is what getTitle returns for this row; it is "" when the row was built by setVideos.
   */
  class DailyMotionVideoItem(val video: DailyMotionVideo, val weekTitle: String) :
    DailyMotionListItem {

    override val type: VideoFeedType
      get() = VideoFeedType.FEED
  }

  /**
   * title feeds getTitle, titleHTML is rendered as HTML, titleColor goes through Color.parseColor,
   * and an empty subtitle or titleBg hides its view.
   */
  class DailyMotionTitleItem(
    val title: String,
    val titleHTML: String,
    val titleColor: String,
    val subtitle: String?,
    val titleBg: String
  ) :
    DailyMotionListItem {

    override val type: VideoFeedType
      get() = VideoFeedType.TITLE
  }

  class DailyMotionTopLoadingItem : DailyMotionListItem {
    override val type: VideoFeedType
      get() = VideoFeedType.TOP_LOADING
  }

  override fun getItemViewType(position: Int): Int {
    return items[position].type.value
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): VideoFeedAdapter.BaseVideoFeedItemHolder = when (viewType) {
    0 -> {
      val context = layoutInflater.context
      // The video row's view is a DailyMotionItemCard built in code rather than inflated, so
      // parent is not used here.
      val item = DailyMotionItemCard(context)
      DailyMotionVideoHolder(item)
    }
    4 -> {
      val view = layoutInflater
        .inflate(R.layout.daily_motion_top_loading_item, parent, false)
      DailyMotionTopLoadingHolder(view)
    }
    3 -> {
      val view = layoutInflater.inflate(R.layout.daily_motion_title_item, parent, false)
      DailyMotionTitleHolder(DailyMotionTitleItemBinding.bind(view))
    }
    else -> {
      // error throws IllegalStateException for any type value other than 0, 3 or 4.
      error("unsupported view type: $viewType")
    }
  }

  override fun onViewRecycled(holder: VideoFeedAdapter.BaseVideoFeedItemHolder) {
    super.onViewRecycled(holder)
    if (holder is DailyMotionVideoHolder) {
      holder.releasePlayer(true, holder.lastPosition)
    }
  }

  override fun onBindViewHolder(holder: VideoFeedAdapter.BaseVideoFeedItemHolder, position: Int) {
    when (holder) {
      is DailyMotionVideoHolder -> {
        // The cast holds because the holder class came from this same row's type value.
        val video = (items[position] as DailyMotionVideoItem).video
        holder.bind(position, video, activity, picasso)
      }
      is DailyMotionTitleHolder -> {
        val item = items[position] as DailyMotionTitleItem
        val titleHtml = item.titleHTML
        val titleColor = item.titleColor
        val subtitle = item.subtitle
        val titleBg = item.titleBg
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // titleColor must be a valid color such as "#FF0000".
        holder.binding.label.setTextColor(Color.parseColor(titleColor))
        holder.binding.label.text = HtmlCompat.fromHtml(titleHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // TextUtils.isEmpty is true for both null and "", so either case hides the description.
        if (TextUtils.isEmpty(subtitle)) {
          holder.binding.desc.isVisible = false
        } else {
          holder.binding.desc.isVisible = true
          holder.binding.desc.text = subtitle
        }

        if (TextUtils.isEmpty(titleBg)) {
          holder.binding.bg.isVisible = false
        } else {
          holder.binding.bg.isVisible = true
          Picasso
            .with(holder.binding.root.context)
            .load(titleBg)
            .into(holder.binding.bg, null)
        }
      }
      is DailyMotionTopLoadingHolder -> {
        // do nothing
      }
      else -> {
        // Reached only for a holder class not matched above; the bind throws.
        val simpleClassName = holder::class.java.canonicalName
        error("unsupported view type: $simpleClassName")
      }
    }

    // Runs only before anything has focus. For example, the first bind of row 0 focuses it; after
    // that, focusPosition is at least 0, so rebinding row 0 does nothing here.
    if (focusPosition < 0 && position == 0) {
      updateVideoViewStatus(position, holder, autoPlay)
    }
  }

  /**
   * Gives focus to the row at position, so only that row can own a live player. Other holders are
   * told to release theirs through the bus.
   */
  fun updateVideoViewStatus(
    position: Int,
    holder: VideoFeedAdapter.BaseVideoFeedItemHolder?,
    canAutoPlay: Boolean
  ) {
    Timber.d("updateVideoViewStatus: focusPosition: $position")
    // A null holder or an out-of-range position leaves focus and lastTopicId unchanged.
    if (holder == null || position < 0 || position >= listSize) {
      return
    }

    // A non-video row still takes focus and releases players, and it resets lastTopicId so the
    // next video row reloads.
    if (holder !is DailyMotionVideoHolder) {
      focusPosition = position
      Train.getInstance().post(VideoLoseFocusEvent(position))
      lastTopicId = -1L
      return
    }

    val video = (items[position] as DailyMotionVideoItem).video

    focusPosition = position

    // Same topic as the last load: focusPosition moves but the player is left as it is. For
    // example, focusing a row with topicId 42 twice runs the setup only once.
    if (lastTopicId != null && lastTopicId == video.topicId) {
      return
    }

    // Each holder registered on the bus handles this with releasePlayer(true, position).
    Train.getInstance().post(VideoLoseFocusEvent(position))

    val dailyMotionVideoHolder = holder
    val binding = dailyMotionVideoHolder.card.binding
    // The player is built lazily, once per holder; releasePlayer nulls it, so a released holder
    // gets a new one here.
    if (dailyMotionVideoHolder.playerWebView == null) {
      dailyMotionVideoHolder.playerWebView = PlayerWebView(dailyMotionVideoHolder.card.context)
      applyFullscreenDefaults(dailyMotionVideoHolder.playerWebView!!)
      // Clears any earlier player view from the container before the new one is added.
      binding.playerContainer.removeAllViews()
      dailyMotionVideoHolder.playerWebView?.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      )
      binding.playerContainer.addView(dailyMotionVideoHolder.playerWebView)
    }

    if (canAutoPlay) {
      dailyMotionVideoHolder.playerWebView?.c()
    } else {
      dailyMotionVideoHolder.playerWebView?.f("mute", false)
    }

    // The player is wired to the video the holder last bound, not to items[position]. If bind has
    // not run, no player is loaded, but lastTopicId is still updated.
    val currentVideo = dailyMotionVideoHolder.video
    if (currentVideo != null) {
      // Captured now, so a later EndEvent reports the position this row had when it got focus.
      val playIndex = dailyMotionVideoHolder.adapterPosition
      dailyMotionVideoHolder.playerWebView?.setOnClickListener(
        VideoClickListener(dailyMotionVideoHolder, 1)
      )
      // Replaces any earlier listener, so each player has one set of handlers.
      dailyMotionVideoHolder.playerWebView?.setEventListener { event ->
        when (event) {
          is PlaybackReadyEvent -> {
            dailyMotionVideoHolder.card.binding.progressCircular.isVisible = false
            dailyMotionVideoHolder.card.binding.videoThumbnail.isVisible = false
          }
          is PlayEvent -> {
            // Opens a play session, which reportPlayEnd closes and measures.
            dailyMotionVideoHolder.playStartTime = System.currentTimeMillis()
            Blaster.logEventWithTwoParams(
              "ugc_video_dailymotion_play_start", "topic_id", currentVideo.topicId.toString(),
              "from_page", dailyMotionVideoHolder.fromPage
            )
          }
          is PauseEvent -> {
            // Pause and end both call reportPlayEnd. It ignores a call with no open session, so
            // pausing and then ending logs only once.
            dailyMotionVideoHolder.reportPlayEnd(currentVideo)
          }
          is EndEvent -> {
            dailyMotionVideoHolder.reportPlayEnd(currentVideo)
            dailyMotionVideoHolder.card.binding.videoThumbnail.isVisible = true
            // Asks for the next video, tagged with the index captured at focus time.
            Train.getInstance()
              .post(
                DailyMotionVideoListActionEvent(
                  currentVideo,
                  playIndex,
                  VideoListActionType.PLAY_NEXT,
                  null
                )
              )
          }
          is VolumeChangeEvent -> {
            Train.getInstance().post(PlayerMuteEvent(event.b, currentVideo.topicId))
          }
          is FullScreenToggleRequestedEvent -> {
            dailyMotionVideoHolder.playerWebView?.setFullscreenButton(true)
            Train.getInstance().post(
              PlayerFullScreenEvent(
                currentVideo,
                dailyMotionVideoHolder.playerWebView?.position ?: 0.0,
                currentVideo.videoId
              )
            )
            Blaster.logEventWithTwoParams(
              "button_click_dailymotion_video_expand", "topic_id", currentVideo.topicId.toString(),
              "from_page", dailyMotionVideoHolder.fromPage
            )
          }
        }
      }
      // The spinner shown after loading stays until PlaybackReadyEvent hides it.
      dailyMotionVideoHolder.playerWebView?.loadVideo(currentVideo.videoId)
      binding.progressCircular.isVisible = true
      // The guard keeps repeated focus from registering the holder twice. Registration is what
      // lets it receive VideoLoseFocusEvent and the other bus events.
      if (!Train.getInstance().isRegistered(dailyMotionVideoHolder)) {
        Train.getInstance().register(dailyMotionVideoHolder)
      }
    }

    // Remembered for the same-topic check on the next call.
    lastTopicId = video.topicId
  }

  override fun getItemCount(): Int = items.size

  /**
   * Rebuilds the rows from the play lists, in the order given: each list's title row, then its
   * videos, each video carrying the list's title for the title bar.
   */
  fun setData(playLists: List<DailyMotionVideoPlayList>) {
    val rows = arrayListOf<DailyMotionListItem>()
    playLists.forEach { playList ->
      rows.add(DailyMotionTitleItem(playList.title, playList.titleHtml, playList.titleColor,
        playList.description, playList.titleBg))
      playList.playList.forEach { video ->
        rows.add(DailyMotionVideoItem(video, playList.title))
      }
    }
    // The list is swapped whole and every row is rebound. For example, lists with 3 and 2 videos
    // give 7 rows: title, 3 videos, title, 2 videos.
    items = rows
    notifyDataSetChanged()
  }

  /**
   * Rebuilds the rows from a plain list of videos, with no title rows and no list title.
   */
  fun setVideos(videos: List<DailyMotionVideo>) {
    // Each row gets an empty title, so getTitle returns "" for these rows.
    items = ArrayList<DailyMotionListItem>(videos.map { DailyMotionVideoItem(it, "") })
    notifyDataSetChanged()
  }

  /**
   * The title the bar shows for the row at position: a video row's list title or a title row's own
   * title; null (bar left as it is) for other rows or a position out of range.
   */
  fun getTitle(position: Int): String? {
    // getOrNull turns an out-of-range position into null instead of throwing.
    return when (val item = items.getOrNull(position)) {
      is DailyMotionVideoItem -> item.weekTitle
      is DailyMotionTitleItem -> item.title
      else -> null
    }
  }

  /**
   * Binds the visible video rows again without notifying the adapter, so their players are not
   * recreated.
   */
  fun silenceNotifyUpdate(view: RecyclerView) {
    val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
    // The visible-position lookups return -1 when nothing is laid out. Clamping keeps the range
    // inside items, and an empty list gives an empty range.
    val first = maxOf(layoutManager.findFirstVisibleItemPosition(), 0)
    val last = minOf(layoutManager.findLastVisibleItemPosition(), items.size - 1)
    for (position in first..last) {
      // Null for rows not currently laid out; the type checks below skip them.
      val holder = view.findViewHolderForAdapterPosition(position)
      val item = items[position]
      if (holder is DailyMotionVideoHolder && item is DailyMotionVideoItem) {
        holder.bind(position, item.video, activity, picasso)
      }
    }
  }

  /**
   * Same count as getItemCount; updateVideoViewStatus uses it for its bounds check.
   */
  val listSize: Int get() = items.size

  /**
   * Returns the first video row at or after position, or -1 when position is out of range or no
   * video row follows. For example, with rows [title, video, video], position 0 gives 1.
   */
  fun findVideoItemIndex(position: Int): Int {
    if (position < 0 || position >= items.size) {
      return -1
    }

    for (index in position until items.size) {
      if (items[index] is DailyMotionVideoItem) {
        return index
      }
    }
    return -1
  }
}
