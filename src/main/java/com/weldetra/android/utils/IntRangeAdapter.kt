/*
 * Moshi adapter that writes an IntRange as a "start,end" string and parses it back.
 */
package com.weldetra.android.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kotlin.ranges.IntRange

class IntRangeAdapter {
  @FromJson
  fun fromJson(str: String): IntRange? {
    return try {
      val ints = str.split(',').map(String::toInt)
      // Example: "3,7" gives 3..7, while "3", "1,2,3" or "a,2" give null.
      if (ints.size != 2) null else IntRange(ints[0], ints[1])
    } catch (e: NumberFormatException) {
      null
    }
  }

  @ToJson
  fun toJson(range: IntRange): String = "${range.start},${range.endInclusive}"
}
