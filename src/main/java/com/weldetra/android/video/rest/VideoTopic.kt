/*
 * Gson-mapped video topic with its author, text, media links, ad info, tags and counters. Two
 * getters pick an ad tag and a slot UUID from the companion and inline ad entries, each in its own
 * order of preference, and two more read single bits of `flags`.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class VideoTopic : UnStripable(), Serializable {
  @SerializedName("id") var id: Long = 0L
  @SerializedName("author") var author = Author()
  @SerializedName("time_created") var timeCreated: Long = 0L
  @SerializedName("title") var title: String = ""
  @SerializedName("content") var content: String = ""
  @SerializedName("plain_text") var plainText: String = ""
  @SerializedName("video_url") var videoUrl: String = ""
  @SerializedName("image") var image: String = ""
  @SerializedName("ads") var adsInfo: VideoTopicAdsInfo = VideoTopicAdsInfo()
  @SerializedName("tags") var tags: Array<String> = emptyArray()
  @SerializedName("last_reply_time") var lastReplyTime: Long = 0
  @SerializedName("flags") var flags: Long = 0
  // [0]: anonymous

  @SerializedName("count_likes") var countLikes: Int = 0
  @SerializedName("views_cnt") var countViews: Int = 0
  @SerializedName("count_replies") var countReply: Int = 0
  var liked: Boolean = false
  var isExpanded = false

  var videoRatioStr: String = "H,16:9"

  /**
   * Returns the empty string when neither the companion nor the inline entry has a non-empty tag.
   */
  val adTag: String
    get() {
      // prefer companion tag to inline tag if they exist
      if (adsInfo.companion?.tag != null && adsInfo.companion!!.tag!!.isNotEmpty()) {
        return adsInfo.companion!!.tag!!
      } else if (adsInfo.inline?.tag != null && adsInfo.inline!!.tag!!.isNotEmpty()) {
        return adsInfo.inline!!.tag!!
      } else {
        return ""
      }
    }

  /**
   * The order here is the reverse of adTag's: inline first, then companion, else the empty string.
   */
  val slotUUID: String
    get() {
      // prefer inline slotUUID to companion slotUUID if they exist
      if (adsInfo.inline?.apsSlotUUID != null && adsInfo.inline!!.apsSlotUUID!!.isNotEmpty()) {
        return adsInfo.inline!!.apsSlotUUID!!
      } else if (adsInfo.companion?.apsSlotUUID != null && adsInfo.companion!!.apsSlotUUID!!.isNotEmpty()) {
        return adsInfo.companion!!.apsSlotUUID!!
      } else {
        return ""
      }
    }

  /**
   * Reads bit 0 of flags; for example, flags = 17 sets both isAnonymous and isTMI.
   */
  val isAnonymous: Boolean
    get() = (flags and 1) > 0

  /**
   * Reads the bit with value 16, so flags = 1 gives false here but true for isAnonymous.
   */
  val isTMI: Boolean
    get() = (flags and 16L) > 0

}
