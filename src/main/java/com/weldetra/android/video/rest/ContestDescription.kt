/*
 * Holds a type, a text and an extraInt read from extra_int, which stays 0 when that key is absent.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

class ContestDescription : UnStripable() {
  /**
   * Two constant string values that can be compared against type.
   */
  companion object {
    const val PURE_TEXT = "pure_text"
    const val NEXT_CONTESTS_COUNT_DOWN = "next_contests_count_down"
  }

  @SerializedName("extra_int")
  var extraInt: Int = 0
  lateinit var type: String
  lateinit var text: String
}
