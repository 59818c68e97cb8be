/*
 * Serves as one RxJava 1 Action1 callback whose kind picks how target and the incoming value are
 * cast and what is done with them. Kinds 0 and 1 apply flag to a block or follow button once a
 * response arrives, kind 2 copies a bundled video asset to cache and emits its path, and any other
 * kind merges a topic response into a video list fragment's adapter. For that last case flag
 * chooses between a load-more merge with item notifications and an in-place refresh after full
 * screen.
 */
package app.community.buttoncallbacks

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.rest.JsonResponse
import com.weldetra.android.prime.community.ui.customizeview.BlockButton
import com.weldetra.android.prime.community.ui.customizeview.FollowButton
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.utils.copyAssetToCache
import com.weldetra.android.video.rest.AdsInfo
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.android.video.videolist.VideoFeedAdapter
import com.weldetra.android.video.videolist.VideoListFragment
import rx.Emitter
import rx.functions.Action1
import timber.log.Timber

class FlaggedResultAction(val target: Any, val flag: Boolean, val kind: Int) : Action1<Any?> {
    override fun call(any: Any?) {
        when (kind) {
            0 -> {
                val button = target as BlockButton
                // The cast only checks that the value is a JsonResponse; nothing in the response
                // is read.
                any as JsonResponse
                BlockButton.updateCheckedAndRefresh(button, flag)
            }
            1 -> {
                val button = target as FollowButton
                any as JsonResponse
                FollowButton.applyCheckedAndNotify(button, flag)
            }
            2 -> {
                val context = target as Context
                val emitter = any as Emitter<String>
                // flag picks which of the two asset names is copied.
                val fileName = if (flag) "glow_premium_ttc.mp4" else "glow_premium_nottc.mp4"
                val filePath = copyAssetToCache(context, fileName)
                // A null path from copyAssetToCache reaches subscribers as an empty string, so
                // they must treat empty as no file.
                emitter.onNext(filePath ?: "")
            }
            else -> {
                val fragment = target as VideoListFragment
                val response = any as JsonDataResponse<Map<Long, VideoTopic>>
                // Cleared first on both branches, whatever the response contains.
                fragment.isLoadingMore = false

                if (flag) {
                    val adapter: VideoFeedAdapter = fragment.adapter
                    val videoTopicLists = response.data.values.toList()
                    // Replace topics already shown and append the new ones
                    Timber.d("VideoFeedAdapter: mergeData")
                    // Splits the response by id: topics the adapter already holds are replaced
                    // where they sit, the rest go to the insert below.
                    val existingIds = adapter.topicIds
                    val changedTopics = ArrayList<VideoTopic>()
                    val newTopics = ArrayList<VideoTopic>()
                    for (topic in videoTopicLists) {
                        if (existingIds.contains(topic.id)) {
                            changedTopics.add(topic)
                            continue
                        }
                        newTopics.add(topic)
                    }
                    if (changedTopics.isNotEmpty()) {
                        for (topic in changedTopics) {
                            // Each changed topic's id came from topicIds, so this lookup is
                            // expected to find it; a miss would give -1 and the assignment would
                            // throw.
                            val index = adapter.topics.indexOfFirst { it.id == topic.id }
                            adapter.topics[index] = topic
                            adapter.notifyItemChanged(index)
                        }
                    }
                    // Distance to the next ad slot after the current last item
                    var adOffset = 0
                    val adsInfo: AdsInfo? = adapter.adsInfo
                    if (adsInfo != null && adsInfo.start >= 0 && adsInfo.interval > 0) {
                        val remainder = (adapter.topics.size - adsInfo.start) % adsInfo.interval
                        val gap = adsInfo.interval - 1 - remainder
                        if (gap > 0) {
                            adOffset = gap
                        }
                    }
                    // insertAds gets only the topics not already shown, plus the offset just
                    // computed.
                    val insertedTopics = adapter.insertAds(newTopics, adsInfo, adOffset).toMutableList()
                    if (insertedTopics.isNotEmpty()) {
                        // The start position is read before addAll: the index where the insert begins.
                        val insertStart = adapter.topics.size
                        adapter.topics.addAll(insertedTopics)
                        // Only the appended range is announced, so rows already on screen are not
                        // rebound.
                        adapter.notifyItemRangeInserted(insertStart, insertedTopics.size)
                    }
                } else {
                    val adapter: VideoFeedAdapter = fragment.adapter
                    val videoTopicLists = response.data.values.toList()
                    val recyclerView = fragment.view?.findViewById<View>(R.id.recyclerView) as RecyclerView
                    // Put the refreshed topics back in place after leaving full screen
                    Timber.d("VideoFeedAdapter: onLeaveFullScreen")
                    // Unlike the merge branch, ids not found here are not appended; each topic
                    // must already be shown.
                    for (topic in videoTopicLists) {
                        // Each refreshed topic goes back to the shown topic with its own id.
                        val index = adapter.topics.indexOfFirst { it.id == topic.id }
                        adapter.topics[index] = topic
                    }
                    // No per-item notifications are sent in this branch; the update is left to
                    // silenceNotifyUpdate with the fragment's RecyclerView.
                    adapter.silenceNotifyUpdate(recyclerView)
                }
            }
        }
    }
}
