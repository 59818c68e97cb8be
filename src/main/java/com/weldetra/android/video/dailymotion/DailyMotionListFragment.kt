/*
 * Shows a paged, vertically scrolling video feed, with a bottom sheet that hosts a React Native
 * comments screen for one video. onCreate reads the ids from the arguments, and onViewCreated
 * wires up the view model, adapter, scroll listeners and sheet, then requests page 0. The feedList
 * observer fills the adapter. Scrolling loads further pages near the end and, once the list
 * settles, updates the playback state of the centred item. Bus events posted through Train arrive
 * in the onEventMainThread handlers, which share the adapter, the scroller, the muted flag and the
 * single reactRootView.
 */
package com.weldetra.android.video.dailymotion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import app.click.MenuItemClickHandler
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.weldetra.android.freeway.pubsub.RNPubSub
import com.weldetra.android.freeway.rn.BaseRNActivity
import com.weldetra.android.freeway.util.RNLifecycleUtil
import com.weldetra.android.prime.R
import com.weldetra.android.prime.user.UserInfo
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.events.DailyMotionForceSwitchStatusEvent
import com.weldetra.android.video.events.DailyMotionSilenceNotifyEvent
import com.weldetra.android.video.events.DailyMotionUpdateTitleLayoutEvent
import com.weldetra.android.video.events.DailyMotionVideoListActionEvent
import com.weldetra.android.video.events.PlayerFullScreenEvent
import com.weldetra.android.video.events.PlayerMuteEvent
import com.weldetra.android.video.events.PlayerUpdateProgressEvent
import com.weldetra.android.video.events.VideoSwitchEvent
import com.weldetra.android.video.applyRxFunc
import com.weldetra.android.video.rest.VideoApi
import com.weldetra.android.video.videolist.VideoFeedAdapter
import com.weldetra.log.Blaster
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.floor

import kotlinx.android.synthetic.main.daily_motion_video_list_fragment.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class DailyMotionListFragment : BaseFragment() {

  /**
   * Keys into the fragment's arguments Bundle; they are only read in onCreate.
   */
  companion object {
    private const val VIDEO_ID = "VIDEO_ID"
    private const val OWNER_ID = "OWNER_ID"
    private const val PLAT_LIST_ID = "PLAT_LIST_ID"
    private const val FROM = "FROM"
    private const val SHOW_COMMENT = "SHOW_COMMENT"
    private const val REPLY_ID = "REPLY_ID"

    /**
     * Shows a plain list of videos, without play-list titles; an empty list keeps the loading bar
     * up, as for the play lists.
     */
    fun onVideoListChanged(fragment: DailyMotionListFragment, videoList: List<DailyMotionVideo>) {
      // A non-empty list hides the loading bar, and the refresh spinner always stops.
      fragment.loadingProgressBar.visibility = if (videoList.isEmpty()) View.VISIBLE else View.GONE
      fragment.swipeLayout.isRefreshing = false
      fragment.adapter.setVideos(videoList)
    }
  }

  /**
   * These five lateinit fields are first assigned in onViewCreated, so any handler that reads them
   * earlier throws.
   */
  lateinit var viewModel: DailyMotionVideoListViewModel
  lateinit var adapter: DailyMotionVideoAdapter
  lateinit var layoutManager: LinearLayoutManager
  /**
   * One scroller instance is reused for every AUTO_NEXT jump; its targetPosition is reset before
   * each start.
   */
  lateinit var centerSmoothScroll: CenterSmoothScroller
  lateinit var bs: BottomSheetBehavior<FrameLayout>

  /**
   * Empty when the argument is absent; passed to every page load.
   */
  private var videoId: String? = null
  /**
   * Opens the comments sheet for the first video item of the first non-empty list, then is
   * cleared, so it fires at most once.
   */
  private var shouldShowComments: Boolean = false
  /**
   * Latest mute state from PlayerMuteEvent, forwarded to adapter.updateVideoViewStatus for the
   * centred item.
   */
  private var muted: Boolean = false

  @Inject
  lateinit var videoApi: VideoApi

  @Inject
  lateinit var userInfo: UserInfo

  @Inject
  lateinit var rnPubSub: RNPubSub

  /**
   * Non-null only while a React comments app is mounted in the sheet. It is cleared when the sheet
   * hides, when the sheet is reopened, and in onDestroy.
   */
  private var reactRootView: ReactRootView? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.daily_motion_video_list_fragment, container, false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request code 100 matches the startActivityForResult call in the PlayerFullScreenEvent
    // handler. The result code is not checked.
    if (requestCode == 100) {
      // Defaults to 0.0 when the extra is missing, so position is null only when data itself is
      // null.
      val position = data?.getDoubleExtra("key.play.position", 0.0)
      val videoId = data?.getStringExtra("key.id")
      if (position != null && !TextUtils.isEmpty(videoId)) {
        Train.getInstance().post(PlayerUpdateProgressEvent(position, videoId!!))
      }
    }
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the @Inject fields are set before any later
    // callback uses them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.getString(FROM)
    videoId = arguments?.getString(VIDEO_ID) ?: ""
    playListId = arguments?.getString(PLAT_LIST_ID) ?: ""
    ownerId = arguments?.getString(OWNER_ID) ?: ""
    // -1 means there is no reply to target; showCommentsBottomSheet appends reply_id only for
    // values of 0 or more.
    replyId = arguments?.getLong(REPLY_ID, -1) ?: -1
    shouldShowComments = arguments?.getBoolean(SHOW_COMMENT) ?: false
  }

  override fun onDestroy() {
    super.onDestroy()
    reactRootView?.let {
      Timber.d("RNShellActivity onDestory unmountReactApplication")
      it.unmountReactApplication()
      reactRootView = null
    }
  }

  /**
   * Handles PlayerMuteEvent. The analytics event is logged only on muting, with the event
   * timestamp as the topic_id parameter.
   */
  fun onEventMainThread(event: PlayerMuteEvent) {
    this.muted = event.muted
    if (muted) {
      Blaster.logEventWithParam("button_click_ugc_video_mute", "topic_id", event.timestamp.toString())
    }
  }

  override fun onPause() {
    super.onPause()
    // Posts true on pause and false on resume; the React page is told it is not visible on pause,
    // and visible unless hidden on resume.
    Train.getInstance().post(DailyMotionForceSwitchStatusEvent(true))
    reactRootView?.let {
      rnPubSub.emitEvent("rn_page_lifecycle", RNLifecycleUtil.createLifecycleParams(false, it), true)
    }
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_dailymotion_list", null)
    Train.getInstance().post(DailyMotionForceSwitchStatusEvent(false))
    reactRootView?.let {
      rnPubSub.emitEvent("rn_page_lifecycle", RNLifecycleUtil.createLifecycleParams(!isHidden, it), true)
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The root view consumes every touch, so touches on empty areas do not reach views beneath
    // this fragment.
    view.setOnTouchListener { _, _ -> true }

    viewModel = ViewModelProvider(this).get(DailyMotionVideoListViewModel::class.java)
    bs = (BottomSheetBehavior.from(
      commentsBottomSheet
    ) as BottomSheetBehavior<FrameLayout>?)!!
    commentsBottomSheet.isClickable = true
    // The sheet starts hidden, and the write-comment bar stays gone until the sheet leaves the
    // hidden state.
    bs.state = BottomSheetBehavior.STATE_HIDDEN
    containerWriteComments.visibility = View.GONE
    bs.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

      override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Sheet callbacks are ignored while the fragment is not visible.
        if (!isVisible) {
          return
        }
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          reactRootView?.let {
            it.unmountReactApplication()
            // Index 0 is the ReactRootView added by showCommentsBottomSheet.
            containerRNComments.removeViewAt(0)
            reactRootView = null
          }
          containerWriteComments.visibility = View.GONE
          containerWriteComments.alpha = 0F
        } else {
          containerWriteComments.visibility = View.VISIBLE
          containerWriteComments.alpha = 1F
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (!isVisible) {
          return
        }
        // BottomSheetBehavior reports offsets from -1 (hidden) to 0 (collapsed); for example,
        // offset -0.25 gives alpha 0.75, so the bar fades out as the sheet is dragged toward
        // hidden.
        if (slideOffset < 0) {
          containerWriteComments.alpha = 1 + slideOffset
        } else {
          containerWriteComments.alpha = 1F
        }
      }

    })

    val context = recyclerView.context
    centerSmoothScroll = CenterSmoothScroller(context)

    // Throws a ClassCastException if the host activity is not a BaseActivity.
    adapter = DailyMotionVideoAdapter(activity as BaseActivity)
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      // After a full data-set change, while more pages remain, the list smooth-scrolls to its last
      // item after 500 ms. The range callbacks below only log.
      override fun onChanged() {
        Timber.d("onChanged")
        if (viewModel.hasMore) {
          recyclerView.postDelayed({
            recyclerView
              .smoothScrollToPosition(adapter.itemCount - 1)
          }, 500)
        }
      }

      override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        Timber.d("onItemRangeChanged")

      }

      override fun onItemRangeChanged(
        positionStart: Int, itemCount: Int, payload: Any?,
      ) {
        // Delegates to the two-argument overload.
        onItemRangeChanged(positionStart, itemCount)
        Timber.d("onItemRangeChanged")

      }

      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        Timber.d("onItemRangeChanged")

      }

      override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        Timber.d("onItemRangeChanged")

      }

      override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        Timber.d("onItemRangeChanged")
      }
    })

    layoutManager = LinearLayoutManager(this.context)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = layoutManager
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Debounce: only one settle task is pending at a time, and the flag is reset when that
          // task ends.
          if (!isViewStatusTaskScheduled) {
            isViewStatusTaskScheduled = true
            lifecycleScope.launch {
              delay(500L)
              // whenResumed suspends until the fragment is resumed. The idle check is then
              // repeated, because a new scroll may have started during the delay.
              whenResumed {
                if (this@DailyMotionListFragment.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                  return@whenResumed
                }
                var firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                var lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // Both are -1 when no item fits fully, for example when an item is taller than the
                // list. The partially visible pair is then used. If the first item's top is hidden
                // by more than the last item's top offset (top -600 against 400), the centre
                // becomes the last item.
                if (firstVisiblePosition < 0 && lastVisiblePosition < 0) {
                  firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                  lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                  val firstItemTop = layoutManager.findViewByPosition(firstVisiblePosition)?.top ?: 0
                  val lastItemTop = layoutManager.findViewByPosition(lastVisiblePosition)?.top ?: 0
                  if (lastVisiblePosition > 0 && firstItemTop < 0 && abs(
                      firstItemTop
                    ) > lastItemTop
                  ) {
                    // The second assignment reads the already-updated value, so both end up
                    // holding the last position.
                    firstVisiblePosition = lastVisiblePosition
                    lastVisiblePosition = firstVisiblePosition
                  }
                } else if (firstVisiblePosition < 0 && lastVisiblePosition >= 0) {
                  firstVisiblePosition = lastVisiblePosition
                  lastVisiblePosition = firstVisiblePosition
                } else if (firstVisiblePosition >= 0 && lastVisiblePosition < 0) {
                  lastVisiblePosition = firstVisiblePosition
                }
                val averagePosition: Float =
                  (firstVisiblePosition + lastVisiblePosition).toFloat() / 2
                // The floor of the average picks the lower middle; for example, first 2 and last 5
                // give 3.5, which becomes 3.
                val centerPosition = floor(averagePosition.toDouble()).toFloat().toInt()
                // findViewHolderForAdapterPosition returns null when that position has no laid-out
                // view.
                val centerViewHolder =
                  if (centerPosition < 0 || centerPosition > adapter.listSize - 1) {
                    this@DailyMotionListFragment.recyclerView.findViewHolderForAdapterPosition(
                      floor(
                        averagePosition.toDouble()
                      ).toFloat().toInt()
                    )
                  } else {
                    this@DailyMotionListFragment.recyclerView.findViewHolderForAdapterPosition(
                      floor(averagePosition.toDouble()).toFloat().toInt()
                    )
                  }
                // In Kotlin, null passes both this nullable `is` check and the `!is` check below,
                // so a missing holder still reaches updateVideoViewStatus and the title event.
                if (centerViewHolder is VideoFeedAdapter.BaseVideoFeedItemHolder?) {
                  if (centerViewHolder !is DailyMotionTopLoadingHolder) {
                    adapter.updateVideoViewStatus(
                      floor(averagePosition.toDouble()).toFloat().toInt(),
                      centerViewHolder as VideoFeedAdapter.BaseVideoFeedItemHolder?, muted
                    )
                    Train.getInstance().post(
                      DailyMotionUpdateTitleLayoutEvent(
                        adapter.getTitle(floor(averagePosition.toDouble()).toFloat().toInt())
                      )
                    )
                  }
                }
              }
              isViewStatusTaskScheduled = false
            }
          }
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // On each scroll the title layout is hidden while a DailyMotionTitleHolder is the first
        // fully visible row. When no row is fully visible, the position is -1, the holder is null,
        // and visible is true.
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val firstVisibleViewHolder = recyclerView.findViewHolderForAdapterPosition(
          firstVisibleItemPosition
        )
        Train.getInstance()
          .post(
            DailyMotionUpdateTitleLayoutEvent(
              visible = firstVisibleViewHolder !is DailyMotionTitleHolder
            )
          )

        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // Preloads when the last visible row is within preloadOffset of the end. For example, with
        // 10 items and row 8 visible, 10 <= 8 + 2 triggers a load. Nothing is requested while the
        // view model is loading.
        if (!viewModel.isLoading && layoutManager.itemCount <= lastPosition + preloadOffset) {
          // viewModelScope keeps the load running even if the fragment's view is destroyed.
          viewModel.viewModelScope.launch {
            viewModel.loadNextPage(playListId, videoId ?: "", ownerId)
          }
        }
      }
    })
    // Reloads the current page and allows further pages again. Nothing happens when currentPage is
    // null, and the swipe layout is disabled in that case below.
    swipeLayout.setOnRefreshListener {
      lifecycleScope.launch {
        viewModel.currentPage?.let { page ->
          viewModel.loadPage(page, playListId, videoId ?: "", ownerId)
          viewModel.hasMore = true
        }
      }
    }

    viewModel.feedList.observe(viewLifecycleOwner, Observer { list ->
      if (!list.isNullOrEmpty()) {
        loadingProgressBar.visibility = View.GONE
      } else {
        loadingProgressBar.visibility = View.VISIBLE
      }
      swipeLayout.isRefreshing = false
      // Pull-to-refresh is enabled only after the view model knows a current page.
      swipeLayout.isEnabled = viewModel.currentPage != null
      lifecycleScope.launch {
        adapter.setData(list!!)
        if (list.isNotEmpty() && shouldShowComments) {
          // Skips non-video rows such as titles and loading rows.
          val target = list.firstOrNull { it is DailyMotionVideoAdapter.DailyMotionVideoItem }
          if (target is DailyMotionVideoAdapter.DailyMotionVideoItem) {
            showCommentsBottomSheet(target.video)
            shouldShowComments = false
          }
        }

      }
    })
    // The first page is requested every time the view is created.
    viewModel.loadPage(0, playListId, videoId ?: "", ownerId)
  }

  /**
   * Reloads the current page, as pull-to-refresh does, and lets later pages load again.
   */
  fun refresh() {
    viewModel.currentPage?.let { page ->
      viewModel.loadPage(page, playListId, videoId ?: "", ownerId)
      viewModel.hasMore = true
    }
  }

  /**
   * Mounts a fresh React app showing only the topic's comments. For example, topicId 42 with
   * replyId 7 gives the url "/community/topic/42?reply_id=7". The sheet is then collapsed, which
   * fires onStateChanged and shows the write bar.
   */
  fun showCommentsBottomSheet(video: DailyMotionVideo) {
    Timber.d("showCommentsBottomSheet")
    val initialProps = Arguments.createMap()
    initialProps.putBoolean("commentsOnly", true)
    initialProps.putBoolean("embedded", true)
    initialProps.putBoolean("showHeader", false)
    initialProps.putBoolean("showActionButtons", false)
    initialProps.putBoolean("stickSortBar", true)
    // checkNotNull throws IllegalStateException if the map cannot be converted to a Bundle.
    val pathList = checkNotNull(Arguments.toBundle(initialProps))
    var url = "/community/topic/" + video.topicId
    if(replyId >= 0) {
      url += "?reply_id=$replyId"
    }
    pathList.putString("url", url)
    val options = Bundle()
    options.putBundle("initialProps", pathList)
    // A new React root is created per opening; it is unmounted when the sheet hides, when the
    // sheet is opened again, or in onDestroy.
    reactRootView?.let {
      it.unmountReactApplication()
      containerRNComments.removeView(it)
    }
    reactRootView = ReactRootView(context)
    containerRNComments.addView(reactRootView)
    // Requires the host activity to be a BaseRNActivity that provides the ReactInstanceManager.
    reactRootView!!.startReactApplication(
      (activity as BaseRNActivity).getReactInstanceManager(), "main", options
    )
    bs.state = BottomSheetBehavior.STATE_COLLAPSED
    // Rebound on each opening so the button posts to the video currently shown. The !! calls throw
    // if the video lacks a topic id, topic user id or user name.
    buttonWriteComments.setOnClickListener {
      RNCommunityUtil.launchDefaultRNCommentSendActivity(
        (context)!!, video.topicId!!,
        video.topicUserId!!, video.anonymous == true, video.userName!!
      )
    }
  }

  /**
   * Reports a view to the server only for positive timestamps; the result and any error are both
   * ignored. Timber.tag applies only to the next log call.
   */
  fun onEventMainThread(event: VideoSwitchEvent) {
    if (event.timestamp > 0) {
      Timber.tag("daily-motion")
      Timber.d("user view id: %s, view rate: %d", event.timestamp.toString(), event.index)
      videoApi.userViewVideo(event.timestamp, event.index)
        .applyRxFunc()
        .subscribe({ }, { })
    }
  }

  fun onEventMainThread(event: DailyMotionVideoListActionEvent) {

    val video = event.video
    when (event.actionType) {
      DailyMotionVideoListActionEvent.MORE -> {
        // The overflow menu shows only Report; the click handler receives this fragment, the
        // video, the event and the value 1.
        val menu = PopupMenu(context, event.actionView, R.style.AppTheme)
        menu.menuInflater.inflate(R.menu.video_list_item_more_menu, menu.menu)
        val menu1 = menu.menu
        menu1.findItem(R.id.report).isVisible = true
        menu1.findItem(R.id.edit).isVisible = false
        menu1.findItem(R.id.delete).isVisible = false
        menu.setOnMenuItemClickListener(MenuItemClickHandler(this, video, event, 1))
        menu.show()
      }
      DailyMotionVideoListActionEvent.LIKE -> {
        // hit server
        viewModel.toggleLikeState(video)

      }
      DailyMotionVideoListActionEvent.COMMENT -> {
        showCommentsBottomSheet(video)
      }
      DailyMotionVideoListActionEvent.AUTO_NEXT -> {
        // Auto-advance happens only while the user is not scrolling. Before the last row, the list
        // scrolls so the next video's row is centred. At the last row (listSize 10, position 9)
        // the next page is loaded instead.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
          val last = adapter.listSize - 1
          if (event.position < last) {
            // A negative index means no video row was found, and then nothing scrolls.
            val itemIndex = adapter.findVideoItemIndex(event.position + 1)
            if (itemIndex >= 0) {
              centerSmoothScroll.targetPosition = itemIndex
              layoutManager.startSmoothScroll(centerSmoothScroll)
            }
          } else {
            viewModel.viewModelScope.launch {
              viewModel.loadNextPage(playListId, videoId ?: "", ownerId)
            }
          }
        }
      }
      else -> {}
    }
  }

  fun onEventMainThread(event: PlayerFullScreenEvent) {
    // Request code 100 is matched in onActivityResult, which reads back the play position.
    startActivityForResult(
      DailyMotionFullScreenActivity.newInstance(
        context!!, event.video, event.position, event.id
      ), 100
    )
  }

  fun onEventMainThread(event: DailyMotionSilenceNotifyEvent) {
    adapter.silenceNotifyUpdate(recyclerView)
  }

  /**
   * Smooth scroller whose calculateDtToFit returns how far to move the target view. The first item
   * is aligned to the top and the last to the bottom. Any other item is centred: with a box of
   * 0..1000 and a view at 700..1100, the middles are 500 and 900, so dt is -400.
   */
  inner class CenterSmoothScroller internal constructor(context: Context?) :
    LinearSmoothScroller(context) {

    override fun calculateDtToFit(
      viewStart: Int, viewEnd: Int, boxStart: Int,
      boxEnd: Int, snapPreference: Int,
    ): Int {

      return if (targetPosition == 0) {
        boxStart - viewStart
      } else if (targetPosition == adapter.listSize - 1) {
        boxEnd - viewEnd
      } else {
        val viewMiddle = (viewEnd - viewStart) / 2 + viewStart
        val boxMiddle = (boxEnd - boxStart) / 2 + boxStart
        boxMiddle - viewMiddle
      }
    }
  }

  /**
   * Set while a scroll-settle task is pending, so idle events arriving during the 500 ms delay do
   * not start another task.
   */
  var isViewStatusTaskScheduled = false
  /**
   * Filled from the arguments in onCreate; empty when absent, and passed with ownerId to every
   * page load.
   */
  var playListId = ""
  var ownerId = ""
  private var replyId: Long = -1

  /**
   * Number of rows before the end at which the next page is requested.
   */
  private val preloadOffset = 2
}
