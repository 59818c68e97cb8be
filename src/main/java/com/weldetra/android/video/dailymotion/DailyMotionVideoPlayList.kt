/*
 * Holds one play list as Gson parses it from the JSON names in the SerializedName annotations: its
 * pregnancy week, id, plain and HTML titles, title colours, background image, description and
 * videos. priority returns pregnancyWeek unchanged. Serializable lets it travel in a Bundle or
 * Intent.
 */
package com.weldetra.android.video.dailymotion

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DailyMotionVideoPlayList : UnStripable(), Serializable {
  @SerializedName("pregnancy_week")
  var pregnancyWeek: Int = 0

  /**
   * Lists are shown from the latest pregnancy week down, so the week is the sort priority.
   */
  val priority: Int
    get() = pregnancyWeek

  @SerializedName("id")
  val videoId: String = ""

  @SerializedName("name")
  val title: String = ""

  @SerializedName("name_html")
  val titleHtml: String = ""

  @SerializedName("default_text_color")
  val titleColor: String = "#ffffff"

  @SerializedName("tinted_text_color")
  val titleTintedColor: String = "#fffffff"

  @SerializedName("background_image")
  val titleBg: String = ""

  @SerializedName("desc")
  val description: String = ""

  @SerializedName("videos")
  val playList: List<DailyMotionVideo> = emptyList()
}
