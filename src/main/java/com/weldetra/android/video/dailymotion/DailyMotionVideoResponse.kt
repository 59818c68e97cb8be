package com.weldetra.android.video.dailymotion

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of Daily Motion play lists, with whether pages lie before and after it.
 */
class DailyMotionVideoResponse : UnStripable(), Serializable {
  @SerializedName("has_prev")
  var hasPrev: Boolean = false
  @SerializedName("has_next")
  var hasNext: Boolean = false
  @SerializedName("playlists")
  var playLists: List<DailyMotionVideoPlayList>? = null

  /**
   * The first play list of the page, or null for an empty page.
   */
  val playList: DailyMotionVideoPlayList?
    get() = playLists?.firstOrNull()
}
