package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Ad placement of a video list page: a full-screen video ad goes in at start and then every
 * interval topics; a negative start or a non-positive interval means no ads.
 */
class AdsInfo : UnStripable(), Serializable {
  @SerializedName("start")
  var start: Int = -1
  @SerializedName("interval")
  var interval: Int = 0
  @SerializedName("ad_unit_full_video")
  var adUnitFullVideo: String = ""
  @SerializedName("section_url_full_video")
  var sectionUrlFullVideo: String? = null
  @SerializedName("views_random_range")
  var viewsRandomRange: Int = 0
}
