/*
 * Holds a tag with its topic count and views, both kept as strings; reading a property whose key
 * was missing throws.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HotTopic : UnStripable(), Serializable {
  @SerializedName("tag")
  lateinit var tag: String
  @SerializedName("topics_cnt")
  lateinit var topicsCount: String
  @SerializedName("views")
  lateinit var views: String
}
