/*
 * Extends VideoTopic with a group name and a group thumbnail that Gson reads from the "group_name"
 * and "group_thumbnail" keys.
 */
package com.weldetra.android.data

import com.weldetra.android.video.rest.VideoTopic
import com.google.gson.annotations.SerializedName

class HomeVideoTopic : VideoTopic() {
  @SerializedName("group_name") var groupName: String? = null
  @SerializedName("group_thumbnail") var groupThumbnail: String? = null
}
