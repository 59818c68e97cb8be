package com.weldetra.android.video.videolist

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.buttoncallbacks.FlaggedResultAction
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.video.VideoCache
import com.weldetra.android.video.rest.Contest
import com.weldetra.android.video.rest.VideoApi
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.pollexor.Thumbor
import dagger.android.support.AndroidSupportInjection
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

/**
 * The video feed shown by VideoListActivity2: one page of topics from the ids the server lists,
 * more pages loaded by id as the list nears its end, and a comments sheet over it.
 */
class VideoListFragment : BaseFragment() {

  companion object {
    private const val CONTEST_LIST = "CONTEST_LIST"
    private const val CONTEST = "CONTEST"
    private const val FROM = "FROM"
    private const val TAG = "TAG"
    private const val TOPIC_ID = "TOPIC_ID"
    private const val SHOW_COMMENT = "SHOW_COMMENT"
    private const val REPLY_ID = "REPLY_ID"

    /**
     * Topics asked for by id per page when loading more.
     */
    private const val PAGE_SIZE = 10

    val companion: Companion = this
  }

  @Inject
  lateinit var videoApi: VideoApi

  @Inject
  lateinit var thumbor: Thumbor

  lateinit var adapter: VideoFeedAdapter
  lateinit var bs: BottomSheetBehavior<CardView>

  /**
   * Every topic id of the feed in order; the adapter holds the topics loaded so far.
   */
  var videoIds: List<Long> = emptyList()
  var isLoadingMore = false

  /**
   * Set by the activity when a posted video returns; the feed reloads on the next resume.
   */
  var needsReload = false

  /**
   * The topic whose reply or edit screen was opened; its row is refreshed when this fragment
   * resumes.
   */
  var pendingVideoId: Long? = null

  private var contest: Contest? = null
  private var contestList: ArrayList<Contest>? = null
  private var from: String? = null
  private var tag: String? = null
  private var topicId: Long? = null
  var showComment = false
  var replyId: Long = -1L

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    contest = arguments?.getSerializable(CONTEST) as? Contest
    contestList = arguments?.getSerializable(CONTEST_LIST) as? ArrayList<Contest>
    from = arguments?.getString(FROM)
    tag = arguments?.getString(TAG)
    topicId = arguments?.let { if (it.containsKey(TOPIC_ID)) it.getLong(TOPIC_ID) else null }
    showComment = arguments?.getBoolean(SHOW_COMMENT) ?: false
    replyId = arguments?.getLong(REPLY_ID, -1L) ?: -1L
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.video_list_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bs = BottomSheetBehavior.from(view.findViewById<CardView>(R.id.commentsBottomSheet))
    bs.state = BottomSheetBehavior.STATE_HIDDEN

    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    val layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.layoutManager = layoutManager
    adapter = VideoFeedAdapter(
      activity as AppCompatActivity, viewLifecycleOwner, thumbor, from ?: "", recyclerView,
      videoCache()
    )
    recyclerView.adapter = adapter
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Within two rows of the footer the next page is asked for.
        if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 3) {
          loadMore()
        }
      }
    })
    loadVideos()
  }

  override fun onResume() {
    super.onResume()
    if (needsReload) {
      needsReload = false
      loadVideos()
    } else {
      pendingVideoId?.let { refreshTopics(listOf(it)) }
    }
    pendingVideoId = null
  }

  /**
   * The process-wide video cache, made on first use: VideoCache.maxSize megabytes, least recently
   * used videos evicted first.
   */
  private fun videoCache(): SimpleCache {
    return VideoCache.simpleCache ?: SimpleCache(
      File(requireContext().cacheDir, "video"),
      LeastRecentlyUsedCacheEvictor(VideoCache.maxSize * 1024L * 1024L),
      StandaloneDatabaseProvider(requireContext())
    ).also { VideoCache.simpleCache = it }
  }

  /**
   * Loads the first page; the contests' tags, or the tag, choose the feed and the topic id its
   * start.
   */
  fun loadVideos() {
    isLoadingMore = true
    val tags = contestList?.map { it.tag }?.joinToString(",") ?: (tag ?: contest?.tag ?: "")
    videoApi.loadVideos(tag ?: contest?.tag ?: "", tags, topicId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(VideoLoadCallback(this, 1), { VideoLoadCallback(this, 0).call(it) })
  }

  /**
   * Asks for the next ids after the topics held; none is asked while a load runs or all are held.
   */
  fun loadMore() {
    if (isLoadingMore) {
      return
    }
    val held = adapter.topicIds
    val next = videoIds.filter { !held.contains(it) }.take(PAGE_SIZE)
    if (next.isEmpty()) {
      return
    }
    isLoadingMore = true
    videoApi.loadVideoByIds(TextUtils.join(",", next))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(FlaggedResultAction(this, true, 3), { VideoLoadCallback(this, 0).call(it) })
  }

  /**
   * Loads the given topics again and puts them back in place.
   */
  fun refreshTopics(ids: List<Long>) {
    videoApi.loadVideoByIds(TextUtils.join(",", ids))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(FlaggedResultAction(this, false, 3), { VideoLoadCallback(this, 0).call(it) })
  }
}
