package com.weldetra.android.video.videolist

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prime.R
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.android.video.rest.VideosResultV2
import kotlinx.coroutines.launch
import rx.functions.Action1
import timber.log.Timber

private const val LOAD_FAILED = 0


/**
 * The kind chosen at construction decides whether the argument is a Throwable or a response.
 */
class VideoLoadCallback(private val fragment: VideoListFragment, private val kind: Int) : Action1<Any> {
	override fun call(obj: Any) {
		when (kind) {

			// On failure only the loading flag is cleared; the current list stays as it is.
			LOAD_FAILED -> {
				val message: String = (obj as Throwable).toString()
				Timber.d(message)

				// done loading
				fragment.isLoadingMore = false
			}


			else -> {
				val response: JsonDataResponse<VideosResultV2> = obj as JsonDataResponse<VideosResultV2>
				val startIndex = response.data.startIndex

				val videos: Map<Long, VideoTopic> = response.data.videos

				// The id list sets the order; ids with no entry in the videos map are dropped.
				fragment.videoIds = response.data.videoIds

					val videosWithoutAds = ArrayList<VideoTopic>()

					for (id in fragment.videoIds) {
						val video = videos[id]
						video?.let {
							videosWithoutAds.add(video)
						}
					}

					val firstVideo: VideoTopic? = videosWithoutAds.firstOrNull()

			// Tied to the fragment's lifecycle, so the block is cancelled if the fragment is
			// destroyed.
			fragment.lifecycleScope.launch {
					loadVideosBlock(firstVideo, fragment, videosWithoutAds, response)
				}

			}
		}
	}

}

/**
 * Shows a first page: the adapter takes the ads settings, the count of all ids and the topics with
 * ads put in from the ads start; with SHOW_COMMENT the comments of the first topic open.
 */
private suspend fun loadVideosBlock(
	firstVideo: VideoTopic?, fragment: VideoListFragment, videosWithoutAds: List<VideoTopic>,
	response: JsonDataResponse<VideosResultV2>
) {
	val adapter = fragment.adapter
	val adsInfo = response.data.adsInfo
	adapter.adsInfo = adsInfo
	adapter.totalItemCount = fragment.videoIds.size
	adapter.loadedItemCount = 0
	adapter.topics = ArrayList(adapter.insertAds(videosWithoutAds, adsInfo, adsInfo.start))
	adapter.notifyDataSetChanged()
	fragment.isLoadingMore = false
	// Scrolls to the page's start once the rows are laid out.
	if (response.data.startIndex > 0) {
		fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(
			minOf(response.data.startIndex, adapter.topics.size - 1)
		)
	}
	if (firstVideo != null && fragment.showComment) {
		fragment.activity?.let { NativeNavigatorUtil.openTopicComments(it, firstVideo.id) }
	}
}
