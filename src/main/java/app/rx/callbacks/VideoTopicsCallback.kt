/*
 * Rx Action1 for the video list screen: action 0 hands a loaded response to
 * VideoListActivity.onVideosLoaded, 1 merges a page of topics into videoTopics, and any other
 * value treats its argument as an error.
 */
package app.rx.callbacks

import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.video.VideoListActivity
import com.weldetra.android.video.rest.VideoTopic
import rx.functions.Action1
import timber.log.Timber

class VideoTopicsCallback(
  val activity: VideoListActivity,
  val action: Int)
  : Action1<Any> {

  override fun call(result: Any?) {
    when (action) {
      0 -> {
        VideoListActivity.onVideosLoaded(activity, result as JsonDataResponse<*>)
      }
      1 -> {
        val response = result as JsonDataResponse<*>
        activity.isLoadingVideos = false
        val videos = response.data as Map<Number, VideoTopic>
        // Keys arrive as Number and are stored as Long, and an id that is already present is
        // overwritten.
        for ((key, value) in videos) {
          activity.videoTopics.put(key.toLong(), value)
        }
      }
      else -> {
        val throwable = result as Throwable
        Timber.d(throwable.toString())
        activity.isLoadingVideos = false
      }
    }
  }
}
