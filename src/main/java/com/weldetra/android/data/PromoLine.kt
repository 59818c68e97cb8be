/*
 * One promotional line of a registry entry, with a check icon and a badge, each left empty when
 * the JSON omits it.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PromoLine: UnStripable(), Serializable {
  @SerializedName("check_icon")
  val checkIcon: String = ""

  @SerializedName("badge")
  val badge: String = ""

  @SerializedName("line")
  val line: String = ""
}
