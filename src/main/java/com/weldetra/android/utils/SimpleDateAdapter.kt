/*
 * Moshi adapter that converts SimpleDate to and from JSON strings using toString and
 * SimpleDate.parse.
 */
package com.weldetra.android.utils

import com.weldetra.android.trion.data.SimpleDate
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class SimpleDateAdapter {
  @FromJson
  fun fromJson(str: String): SimpleDate = SimpleDate.parse(str)

  @ToJson
  fun toJson(simpleDate: SimpleDate): String = simpleDate.toString()
}
