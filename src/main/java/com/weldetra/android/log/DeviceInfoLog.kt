/*
 * Converts a pixel rectangle into dp by dividing each edge by the display density.
 */
package com.weldetra.android.log

import android.content.res.Resources
import android.graphics.Rect

/**
 * Transform Pixels into DP
 */
internal fun Rect.toDpRect(resources: Resources): Rect {
  val density = resources.displayMetrics.density
  // Each edge is truncated: at density 2.0, a 5px edge becomes 2dp.
  return Rect(
      (left / density).toInt(),
      (top / density).toInt(),
      (right / density).toInt(),
      (bottom / density).toInt()
  )
}
