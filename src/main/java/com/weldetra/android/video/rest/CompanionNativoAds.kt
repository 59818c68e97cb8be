/*
 * Maps the delay_seconds, ad_unit and section_url JSON keys to properties through Gson. A key
 * missing from the JSON keeps its initializer value, either 0 or an empty string.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CompanionNativoAds : UnStripable(), Serializable {
  @SerializedName("delay_seconds")
  var delaySeconds: Long = 0L
  @SerializedName("ad_unit")
  var adUnit: String = ""
  @SerializedName("section_url")
  var sectionUrl: String = ""

  /**
   * Builds text in the order adUnit, sectionUrl, delaySeconds, for example "adUnit: a, sectionUrl:
   * b, delaySeconds: 5".
   */
  override fun toString(): String {
    return StringBuilder("adUnit: ")
        .append(adUnit)
        .append(", sectionUrl: ")
        .append(sectionUrl)
        .append(", delaySeconds: ")
        .append(delaySeconds)
        .toString()
  }
}
