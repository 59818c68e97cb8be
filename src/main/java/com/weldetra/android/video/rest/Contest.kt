/*
 * Holds contest data that Gson fills by reflection. Properties without @SerializedName use JSON
 * keys of the same name. A key that is absent or null leaves its lateinit property unset, and
 * reading that property then throws UninitializedPropertyAccessException.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Contest : UnStripable(), Serializable {
  @SerializedName("background_image")
  lateinit var backgroundImage: String
  lateinit var joined: String
  @SerializedName("joined_display")
  lateinit var joinedDisplay: String
  lateinit var logo: String
  lateinit var name: String
  lateinit var tag: String
  /**
   * Counts and views are kept as strings, with separate *_display strings beside them.
   */
  @SerializedName("topics_cnt")
  lateinit var topicsCount: String
  @SerializedName("topics_cnt_display")
  lateinit var topicsCountDisplay: String
  lateinit var views: String
  @SerializedName("views_display")
  lateinit var viewsDisplay: String
}
