/*
 * Serializable model of a DailyMotion video as Gson maps it from JSON; it is carried in an intent
 * extra to the full screen activity. Most fields default to empty strings, zero or false, so
 * absent keys still leave usable values. getAvatar and getThumbnail pick one of three image sizes
 * from the pixel size needed.
 */
package com.weldetra.android.video.dailymotion

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DailyMotionVideo : Serializable, UnStripable() {
    @SerializedName("id") val videoId = ""
    @SerializedName("topic_id") var topicId: Long = 0L
        private set
    @SerializedName("playlist_id") val playListId = ""
    @SerializedName("thumbnail_360_url") val cover360 = ""
    @SerializedName("thumbnail_240_url") val cover240 = ""
    @SerializedName("thumbnail_120_url") val cover120 = ""
    @SerializedName("title") val title = ""
    @SerializedName("description") val desc = ""
    /**
     * These keys contain a dot and are matched as literal field names, not as a nested owner
     * object.
     */
    @SerializedName("owner.id") val ownerId = ""
    @SerializedName("owner.screenname") val ownerName = ""
    @SerializedName("owner.description") val ownerDescription = ""
    @SerializedName("owner.avatar_120_url") val avatar120 = ""
    @SerializedName("owner.avatar_240_url") val avatar240 = ""
    @SerializedName("owner.avatar_360_url") val avatar360 = ""

    /**
     * Nullable, so an absent key stays distinct from false or zero.
     */
    @SerializedName("topic_user_id") var topicUserId: Long? = null
    @SerializedName("anonymous") var anonymous: Boolean? = null
    @SerializedName("user_name") var userName: String? = null

    @SerializedName("duration") var duration: Long = 0L
        private set
    @SerializedName("count_likes") var upvotesCnt = 0
    @SerializedName("count_views") var viewsCnt = 0
        private set
    @SerializedName("count_replies") var commentsCnt = 0
    @SerializedName("last_reply_time") var lastReplyTime: Long = 0L
        private set
    @SerializedName("liked") var liked = false
    @SerializedName("aspect_ratio") var aspectRatio = 0f
        private set
    @SerializedName("hide_user_section") var hideUserSection: Boolean? = null
        private set

    /**
     * Thresholds are 280 and 180. For example, 300 px gives avatar360, 200 gives avatar240 and 150
     * gives avatar120.
     */
    fun getAvatar(maxSizePx: Int) = if (maxSizePx >= 280) avatar360 else if (maxSizePx >= 180) avatar240 else avatar120
    /**
     * Uses the same thresholds as getAvatar, for the cover sizes.
     */
    fun getThumbnail(maxSizePx: Int) = if (maxSizePx >= 280) cover360 else if (maxSizePx >= 180) cover240 else cover120
}
