/*
 * Gson-mapped page of video results: a start index, topics keyed by id, ad info, and the list of
 * video ids in order.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideosResultV2 : UnStripable(), Serializable {
  @SerializedName("start_index") var startIndex: Int = 0
  /**
   * These are lateinit, so reading one that the JSON did not fill throws.
   */
  @SerializedName("videos") lateinit var videos: Map<Long, VideoTopic>
  @SerializedName("ads") lateinit var adsInfo: AdsInfo
  @SerializedName("video_ids") lateinit var videoIds: ArrayList<Long>
}
