/*
 * Extends Topic with a group name, a group thumbnail and an image list read by Gson.
 * buildCardItems copies the group fields into compact topic cards.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.community.bean.Topic
import com.google.gson.annotations.SerializedName

class HomeTopic : Topic() {
  @SerializedName("group_name") var groupName: String? = null
  @SerializedName("group_thumbnail") var groupThumbnail: String? = null
  @SerializedName("images") var imageList: List<String>? = null
}
