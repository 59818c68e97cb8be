package com.weldetra.android.video.dailymotion

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.video.rest.VideoApi
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DailyMotionVideoListViewModel(app: Application) : AndroidViewModel(app) {
  @Inject lateinit var videoApi: VideoApi
  /**
   * Holds pages in load order; feedList re-sorts them, so appending never needs to keep order.
   */
  val playLists = MutableLiveData<List<DailyMotionVideoPlayList>>()
  var isLoading = false
  var currentPage: Int? = 0
  /**
   * Stays equal to currentPage: both advance only when a page returns at least one play list.
   */
  var nextPage: Int? = currentPage
  /**
   * Set false on an empty page; it is not read here, so loadNextPage keeps asking for the same
   * page.
   */
  var hasMore = true
  /**
   * The request of the page being loaded; null when none runs, so the list shows its top loading
   * row only while this is set.
   */
  var loadingJob: Subscription? = null

  init {
    Injection.inject(app, this)

  }

  // Play lists ordered from the latest pregnancy week to the earliest
  val feedList = playLists.map {
    // Whole merged list is re-sorted per page; equal weeks keep load order because the sort is
    // stable.
    it?.sortedByDescending { item -> item.pregnancyWeek }
  }

  fun loadPage(page: Int, playListId: String, from: String?, ownerId: String) {
    // isLoading is reset when the request ends, whether it succeeds or fails.
    isLoading = true
    loadingJob = videoApi.getVlogsByPage(playListId, page, from, ownerId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
          val playList = response.data?.playLists
          if (playList.isNullOrEmpty()) {
            hasMore = false
          } else {
            // A fresh list is built and assigned so LiveData observers see a new value instead of
            // an in-place change.
            playLists.value = playLists.value.orEmpty()
                .toMutableList()
                .also {
                  playList.forEach { play ->
                    it.add(play)
                  }
                  // Example: loading page 2 with results sets the next page to 3; an empty result
                  // leaves it unchanged.
                  currentPage = page + 1
                  nextPage = currentPage
                }
          }
          isLoading = false
          loadingJob = null
        }, {
          it.printStackTrace()
          isLoading = false
          loadingJob = null
        })
  }

  /**
   * Flips the like at once, so the row shows it before the server answers, and sends it; a failed
   * request puts the like back.
   */
  fun toggleLikeState(video: DailyMotionVideo) {
    val liked = !video.liked
    video.liked = liked
    video.upvotesCnt += if (liked) 1 else -1
    playLists.value = playLists.value
    videoApi.setLiked(video.topicId, if (liked) 1 else 0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ }, {
          video.liked = !liked
          video.upvotesCnt += if (liked) -1 else 1
          playLists.value = playLists.value
        })
  }

  fun loadNextPage(playListId: String, from: String?, ownerId: String) {
    (nextPage ?: return).let {
      loadPage(it, playListId, from, ownerId)
    }
  }
}
