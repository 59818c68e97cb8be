package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The author of a video topic as the video list shows it; missing keys keep the defaults.
 */
class Author : UnStripable(), Serializable {
  @SerializedName("id") var id: Long = 0L
  @SerializedName("first_name") var firstName: String = ""
  @SerializedName("profile_image") var profileImage: String? = null
  @SerializedName("bio") var bio: String? = null
  @SerializedName("type") var type: Int = 0
  @SerializedName("is_premium") var isPremium: Boolean = false
  @SerializedName("followers_count") var followersCount: Int = 0
  @SerializedName("posts_count") var postsCount: Int = 0
  @SerializedName("upvote_count") var upvoteCount: Int = 0
  @SerializedName("followed_by_viewer") var followedByViewer: Boolean = false
}
