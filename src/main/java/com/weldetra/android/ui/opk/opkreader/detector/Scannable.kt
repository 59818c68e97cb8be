/*
 * Summarises a float array in segments groups: group i takes every segments-th value from offset
 * i. deltas holds each group median minus the overall median, and normalized holds the
 * groupStdDevs values, both divided by their median scale, or by 5 when that scale is near zero.
 */
package com.weldetra.android.ui.opk.opkreader.detector

import com.weldetra.android.ui.opk.opkreader.math.MathUtils

/**
 * To describe a float array (int photograph content).
 */
class Scannable(x: FloatArray, segments__: Int) {
  var deltas = FloatArray(0)
  var normalized = FloatArray(0)
  val segments = segments__
  var scale: Float
  var ratio: Float

  init {
    val cumStdDevs = MathUtils.groupStdDevs(x, segments)
    scale = MathUtils.median(cumStdDevs)

    // break content into several groups
    val len = x.size / segments
    val groups = FloatArray(segments)
    for (i in 0 until segments) {
      groups[i] = MathUtils.median(
        FloatArray(len) { x[i + it * segments] }
      )
    }

    val med = MathUtils.median(x)

    deltas = FloatArray(segments) { (groups[it] - med) / if (scale < 1e-6) 5f else scale }

    normalized = FloatArray(segments) { cumStdDevs[it] / if (scale < 1e-6) 5f else scale }

    ratio = (cumStdDevs.average() / MathUtils.stdDev(x)).toFloat()
  }
}
