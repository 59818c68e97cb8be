/*
 * Locates a pair of opposite brightness edges in a one-dimensional profile. computeDiffs scores
 * each position by the mean step across it minus the spread on both sides, and findLocalMaxima
 * picks the peaks of those scores. findLinePair pairs a peak from the plain scores with a peak
 * from the sign-flipped scores that comes 5 to 15 positions later.
 */
package com.weldetra.android.ui.opk.opkreader.detector

import com.weldetra.android.ui.opk.opkreader.math.MathUtils
import kotlin.math.max
import kotlin.math.min

class LineTranslator {
  companion object {
    fun findLocalMaxima(diffs: IntArray): IntArray {
      val peaks = arrayListOf<Int>()
      // A peak must be positive, unbeaten by the two neighbours on each side, and equal to at most
      // two of them.
      for (i in 2 until (diffs.size - 2)) {
        var max = diffs[i]
        var eq = 0
        for (j in (i - 2) until (i + 3)) {
          if (j != i &&
            (diffs[j] > diffs[i] || (diffs[j] == diffs[i] && ++eq > 2))
          ) {
            max = 0
            break
          }
        }

        if (max > 0) peaks.add(i)
      }
      return peaks.toIntArray()
    }

    fun findLinePair(diffs: FloatArray): IntArray {
      val posPeaks = findLocalMaxima(computeDiffs(diffs, 1))
      val negPeaks = findLocalMaxima(computeDiffs(diffs, -1))
      // produce candidates
      for (p in posPeaks) {
        for (n in negPeaks) {
          if (n - p in 5 until 16) {
            return intArrayOf(p, n)
          }
        }
      }
      return intArrayOf(-1, -1)
    }

    /**
     * Returns the gap between the averages above and below the mean of rows t-5 to b+5; a flat
     * section leaves the low group empty and gives NaN.
     */
    fun contrast(pc: FloatArray, t: Int, b: Int): Float {
      val top = max(t - 5, 0)
      val bottom = min(b + 5, pc.size)
      val section = (top until bottom).map { pc[it] }.toFloatArray()
      val mean = section.average()

      val highAvg = section.filter { it >= mean }.average()
      val lowAvg = section.filter { it < mean }.average()

      return (highAvg - lowAvg).toFloat()
    }

    fun computeDiffs(pc: FloatArray, multiplier: Int): IntArray {
      val diffs = IntArray(pc.size)
      val w = 7
      for (i in 0 until w) { diffs[i] = 0; diffs[pc.size - i - 1] = 0 }
      for (i in w until pc.size - w) {
        val t = FloatArray(w) { pc[i - w + it] }
        val b = FloatArray(w) { pc[1 + i + it] }
        val ts = MathUtils.stdDev(t)
        val bs = MathUtils.stdDev(b)
        val cs = 0f - ts - bs
        val avgT = t.average()

        val center = multiplier * ((avgT - b.average()).toFloat())

        diffs[i] = Math.round(cs + center)
      }
      return diffs
    }
  }
}
