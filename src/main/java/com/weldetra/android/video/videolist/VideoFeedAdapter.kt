/*
 * Drives a RecyclerView of video topics, with ad entries mixed into the topic list and one footer
 * row after the last topic. getItemViewType maps each position to a VideoFeedType value,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from topics.
 * topics, totalItemCount and loadedItemCount are public mutable state that other code sets. The
 * footer reads them to choose between a loading indicator and a no-more-items notice. insertAds
 * prepares a list before it is stored in topics, and silenceNotifyUpdate rebinds the visible rows
 * from topics in place.
 */
package com.weldetra.android.video.videolist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.prime.R
import com.weldetra.android.prime.ui.widget.BlurView
import com.weldetra.android.swerve.Swerve
import com.weldetra.android.video.rest.AdsInfo
import com.weldetra.android.video.rest.VideoTopic
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor
import kotlin.random.Random
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.UUID

class VideoFeedAdapter(
  private val activity: AppCompatActivity, private val lifecycleOwner: LifecycleOwner,
  private val thumbor: Thumbor, private val feedSource: String,
  view: RecyclerView, private val videoCache: SimpleCache,
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * The footer shows loading while topics.size is below totalItemCount minus loadedItemCount; for
   * example 30 topics with 50 and 10 gives 30 < 40, so loading is shown.
   */
  var totalItemCount = 0
  var loadedItemCount = 0
  /**
   * Topics deleted by the user while this list is shown.
   */
  var deletedCount = 0
  var lastUpdateTime: Long? = null
  var adsInfo: AdsInfo? = null
  var currentHolder: VideoFeedItemHolder? = null
  private val layoutInflater = LayoutInflater.from(activity)
  private val picasso = Picasso.with(activity)
  var topics: ArrayList<VideoTopic> = ArrayList()
  /**
   * Held weakly so the adapter does not keep the view alive; if it has been collected, ad rows are
   * bound without loading an ad.
   */
  private val recyclerViewRef = WeakReference(view)
  private val sessionUuid: String = UUID.randomUUID().toString()

  enum class VideoFeedType(val value: Int) {
    FEED(0), FOOTER(1),
    NATIVO_ADS(2),
    TITLE(3),
    TOP_LOADING(4)
  }

  /**
   * views is the base plus a random value in [0, viewsRandomRange); for example a base of 1000 and
   * a range of 50 gives 1000 to 1049.
   */
  class AdsVideoTopic(adsInfo: AdsInfo, viewsNumberBase: Int) : VideoTopic() {
    val uuid: String = UUID.randomUUID().toString()
    val adUnit: String = adsInfo.adUnitFullVideo
    val sectionUrl: String? = adsInfo.sectionUrlFullVideo
    val views: Int = if (adsInfo.viewsRandomRange > 0) {
      viewsNumberBase + Random.nextInt(adsInfo.viewsRandomRange)
    } else viewsNumberBase
  }

  abstract class BaseVideoFeedItemHolder(view: View) : RecyclerView.ViewHolder(view)

  val topicIds: List<Long>
    get() = topics.map { it.id }

  val topicCount: Int
    get() = topics.size

  /**
   * Returns a new list and leaves the input untouched. It inserts an ad at startPosition, then one
   * every interval positions in the growing list, so interval counts the ad itself. For example, 5
   * topics with startPosition 1 and interval 3 gives T0 A T1 T2 A T3 T4. An ad-free plan, null
   * adsInfo, negative start or non-positive interval returns a plain copy.
   */
  fun insertAds(
    videoTopicList: List<VideoTopic>, adsInfo: AdsInfo?, startPosition: Int,
  ): List<VideoTopic> {
    return if (!Swerve.userPlanManager.isAdFree() && adsInfo != null &&
      adsInfo.start >= 0 && adsInfo.interval > 0
    ) {
      val wrapVideoTopicList: MutableList<VideoTopic> = mutableListOf()
      wrapVideoTopicList.addAll(videoTopicList)
      var index = startPosition
      while (index < wrapVideoTopicList.size) {
        // an ad takes the view count of the topic before it as its base
        val viewsNumberBase = if (index > 0) wrapVideoTopicList[index - 1].countViews else 0
        val childItem = AdsVideoTopic(adsInfo, viewsNumberBase)
        wrapVideoTopicList.add(index, childItem)
        index += adsInfo.interval
      }
      wrapVideoTopicList
    } else {
      videoTopicList.toList()
    }
  }

  /**
   * Rebinds only the visible VideoFeedItemHolder rows from the current topics, calling bind
   * directly instead of any adapter notify method.
   */
  fun silenceNotifyUpdate(view: RecyclerView) {
    Timber.d("VideoFeedAdapter: silenceNotifyUpdate")
    view.apply {
      val layoutManager = getLayoutManager()
      if (layoutManager != null && layoutManager is LinearLayoutManager) {
        val linearLayoutManager = layoutManager
        // Clamps to valid topic indexes and leaves out the footer. A -1 first position becomes 0,
        // and with no topics the range is empty; for example visible rows 3 to 10 with 8 topics
        // give 3..7.
        val checkRange = { start: Int, end: Int ->
          var first = if (start > 0) start else 0
          val last = if (end > topics.size - 1) topics.size - 1 else end
          first..last
        }
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        val range = checkRange(first, last)
        range.forEach {
          val holder = findViewHolderForAdapterPosition(it)
          if (holder != null && holder is VideoFeedItemHolder) {
            val item = topics[it]
            holder.bind(it, item, activity, picasso, thumbor)
          }
        }
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    // The footer sits one past the last topic, matching the extra row counted in getItemCount.
    if (position == topics.size) {
      return VideoFeedType.FOOTER.value
    } else if (topics[position] is AdsVideoTopic) {
      return VideoFeedType.NATIVO_ADS.value
    } else {
      return VideoFeedType.FEED.value
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val baseViewHolder = holder as BaseVideoFeedItemHolder
    when (baseViewHolder) {
      is VideoFooterViewHolder -> {
        val needMoreItems = topics.size < totalItemCount - loadedItemCount
        baseViewHolder.binding.apply {
          if (needMoreItems) {
            viewWaitingLoadMore.visibility = View.VISIBLE
            viewNoMoreItems.visibility = View.GONE
          } else {
            viewWaitingLoadMore.visibility = View.GONE
            viewNoMoreItems.visibility = View.VISIBLE
          }
        }
      }
      is VideoFeedItemHolder -> {
        val topic = topics[position]
        baseViewHolder.bind(position, topic, activity, picasso, thumbor)
      }
      is NativoVideoFeedHolder -> {
        // This cast holds because getItemViewType returns NATIVO_ADS only for AdsVideoTopic
        // entries.
        val item = topics[position] as AdsVideoTopic
        recyclerViewRef.get()?.apply {
          val holder = baseViewHolder
          holder.adsFeed.loadAd(
            item.uuid, item.adUnit, item.sectionUrl, item.views, position, this
          )
        }
      }
      else -> throw IllegalStateException(
        "unsupported view type: ${baseViewHolder.javaClass.canonicalName}"
      )
    }
  }

  /**
   * Pauses or releases the recycled row's player and frees its blurred background bitmap before
   * the view is reused.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    val baseHolder = holder as BaseVideoFeedItemHolder
    super.onViewRecycled(baseHolder)
    if (baseHolder is VideoFeedItemHolder) {
      baseHolder.pauseOrRelease(true, baseHolder.currentPosition)
      baseHolder.itemView.findViewById<BlurView>(R.id.videoBG)?.apply {
        blurredBitmap?.recycle()
        blurredBitmap = null
      }
    }
  }

  override fun getItemCount(): Int {
    // An empty list shows no rows at all, not a lone footer.
    return if (topics.size > 0) topics.size + 1 else 0
  }

  /**
   * Only FEED, FOOTER and NATIVO_ADS build holders; any other value throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (viewType == VideoFeedType.FEED.value) {
      return VideoFeedItemHolder.create(layoutInflater, parent)
    } else if (viewType == VideoFeedType.FOOTER.value) {
      return VideoFooterViewHolder.create(layoutInflater, parent)
    } else if (viewType == VideoFeedType.NATIVO_ADS.value) {
      return NativoVideoFeedHolder.create(activity)
    } else {
      throw IllegalStateException("unsupported view type: $viewType")
    }
  }
}
