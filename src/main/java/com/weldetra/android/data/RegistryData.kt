/*
 * Root payload of the registry data, with last dismissal, registration flag, type, headline,
 * header image, the registry list, an interval and a product recommendation section.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RegistryData: UnStripable(), Serializable {
  @SerializedName("last_dismiss")
  var lastDismissSec = 0L

  @SerializedName("registered")
  var registered = 0
  @SerializedName("type")
  var type = 0
  @SerializedName("headline")
  var headline = ""
  @SerializedName("header_img")
  var headImage = ""

  @SerializedName("registries")
  val registries: List<Registry> = emptyList()

  /**
   * Falls back to thirty days in seconds when the payload has no interval key.
   */
  @SerializedName("interval")
  var intervalSec = 2592000L  // 30 * 86400

  @SerializedName("product_recommendation_section")
  val productRmdSection: ProductRmdSection = ProductRmdSection()
}
