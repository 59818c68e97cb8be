package com.weldetra.android.ui.opk.opkreader.math

import kotlin.math.pow
import kotlin.math.sqrt

class MathUtils {
    companion object {

        fun median(values: FloatArray) =
            if (values.size % 2 == 1) {
                // Odd size takes the middle element: size 5 gives index 2. Even size averages the
                // two middle ones: size 4 averages indices 1 and 2. Order is kept as given, so the
                // caller must sort first.
                values.toList()[values.size / 2]
            } else {
                (values.toList()[values.size / 2 - 1] + values.toList()[values.size / 2]) / 2
            }

        /**
         * End is exclusive: start 2, end 5 sums indices 2, 3 and 4.
         */
        fun sumInRange(values: FloatArray, start: Int, end: Int) =
            (start until end).map { values[it] }.sum()

        /**
         * Median filter: each value becomes the median of the window of [width] values centred on
         * it; near the ends the window is cut to the values that exist. Same size as the input.
         */
        fun mediumFilter(values: FloatArray, width: Int): FloatArray {
            val half = width / 2
            return FloatArray(values.size) { i ->
                val from = maxOf(0, i - half)
                val to = minOf(values.size, i + half + 1)
                median(values.copyOfRange(from, to).sortedArray())
            }
        }

        /**
         * The mean of the values from start to end (exclusive): the share of the section that is
         * filled when the values are 0 or 1.
         */
        fun sectionInRange(values: FloatArray, start: Int, end: Int): Float =
            if (end <= start) 0f else sumInRange(values, start, end) / (end - start)

        // Population standard deviation; NaN for an empty array
        fun stdDev(values: FloatArray): Float {
            val meanValue: Double = values.average()
            var sum: Double = 0.0
            var count: Int = 0
            for (value: Float in values) {
                count++
                sum += (value - meanValue).pow(2.0)
            }

            val sd = sqrt(
                if (count == 0) Double.NaN
                else sum / count
            ).toFloat()
            return sd
        }

        // Values are interleaved: element k of group i sits at index k * groups + i
        fun groupStdDevs(values: FloatArray, groups: Int): FloatArray {
            // Integer division drops a trailing partial row: 10 values in 3 groups gives 3 per
            // group and index 9 is ignored.
            val size = values.size / groups;
            return FloatArray(groups) { i ->
                stdDev((0 until size).map { values[it * groups + i] }.toFloatArray())
            }
        }
    }
}
