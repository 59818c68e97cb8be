/*
 * Finds a band of matching columns in a fixed 100 by 250 greyscale strip and grades a measured
 * level from 0 to 9. detectRegion scores each column of a row window against the centre column and
 * passes the 0/1 scores to detect, which returns the qualifying runs. It reports the first run
 * spanning column 50 with rc 0, otherwise only rc 1.
 */
package com.weldetra.android.ui.opk.opkreader.detector

import com.weldetra.android.ui.opk.opkreader.math.MathUtils
import kotlin.math.max
import kotlin.math.min
import outline.Outlines.computeLinear

class LineDetector {
  companion object {
    fun detectRegion(pxs: ByteArray, from: Int, to: Int): Map<String, Int> {
      val width = 100
      val height = 250

      // The window grows by the span on each side and is clamped to the image: from 100, to 120
      // reads rows 80 until 140.
      val range = to - from
      val rangeRedux = range
      val yMin = max(from - rangeRedux, 0)
      val yMax = min(to + rangeRedux, height)

      // translate pxs into a grayscale float array first
      val grey = FloatArray((yMax - yMin) * width) { 0f }
      for (y in yMin until yMax) {
        for (x in 0 until width) {
          grey[x + (y - yMin) * width] = (pxs[computeLinear(x, height, yMin, y - yMin)].toInt() and 0xff).toFloat()
        }
      }

      val slope = 0.3
      val stdDevLimitMin = 0.5
      val stdDevLimitMax = 1.5

      val grpStds = MathUtils.groupStdDevs(grey, width)
      val grpHorz = FloatArray(width) {
        (0 until (yMax - yMin)).map { y -> grey[y * width + it] }.average().toFloat()
      }

      val medHorz = grpHorz[grpHorz.size / 2]
      val medStdDev = grpStds[width / 2]
      // A column scores 1 when its mean is under 0.3 reference deviations above column 50's mean
      // and its spread is 0.5 to 1.5 times column 50's.
      val matches = FloatArray(width) {
        val nH = (grpHorz[it] - medHorz) / medStdDev
        val nStd = grpStds[it] / medStdDev
        if (nH < slope && nStd > stdDevLimitMin && nStd < stdDevLimitMax) 1.0f else 0.0f
      }

      val segments = detect(matches, 20, 100, 3)

      val possible = segments.firstOrNull {
        it["end"]!! >= width / 2 && it["start"]!! <= width / 2
      }?.let {
        mapOf(
          "rc" to 0,
          "start" to it["start"]!!.toInt(),
          "end" to it["end"]!!.toInt()
        )
      }
      return possible ?: mapOf("rc" to 1)
    }

    /**
     * Collects runs of filtered values above 1e-6 whose length is minL+1 to maxL-1 and whose
     * sectionInRange score exceeds 0.6; with 20 and 100, a run from 30 to 60 has width 30 and
     * qualifies if its score is high enough.
     */
    fun detect(input: FloatArray, minL: Int, maxL: Int, width_: Int): ArrayList<Map<String, Float>> {
      val filtered = MathUtils.mediumFilter(input, width_)
      val scanOutput = ArrayList<Map<String, Float>>()
      var started = false
      var start = -1
      var end: Int
      var width: Int
      var interest: Float
      for (i in filtered.indices) {
        if (filtered[i] <= 1e-6 && started) {
          started = false
          end = i
          width = end - start
          if (width <= maxL - 1 && width >= minL + 1) {
            interest = MathUtils.sectionInRange(filtered, start, end)
            if (interest > 0.6f) {
              scanOutput.add(mapOf("start" to start.toFloat(), "end" to end.toFloat(), "width" to width.toFloat(), "area" to interest))
            }
          }
        } else if (filtered[i] > 1e-6 && !started) {
          start = i
          started = true
        }
      }
      // A run still open at the end closes at the array size.
      if (started) {
        end = filtered.size
        width = end - start
        if (width <= maxL - 1 && width >= minL + 1) {
          interest = MathUtils.sectionInRange(filtered, start, end)
          if (interest > 0.6f) {
            scanOutput.add(mapOf("start" to start.toFloat(), "end" to end.toFloat(), "width" to width.toFloat(), "area" to interest))
          }
        }
      }
      return scanOutput
    }

    /**
     * Example: 0.3 is not below 0.265 but is below 0.350, giving 5; NaN fails every test and gives
     * 9.
     */
    fun toLevel(level: Float): Int {
      var out: Int
      when {
        level < 0.02 -> {
          out = 0
        }
        level < 0.055 -> {
          out = 1
        }
        level < 0.110 -> {
          out = 2
        }
        level < 0.190 -> {
          out = 3
        }
        level < 0.265 -> {
          out = 4
        }
        level < 0.350 -> {
          out = 5
        }
        level < 0.500 -> {
          out = 6
        }
        level < 0.800 -> {
          out = 7
        }
        level < 1.080 -> {
          out = 8
        }
        else -> {
          out = 9
        }
      }
      return out
    }
  }
}
