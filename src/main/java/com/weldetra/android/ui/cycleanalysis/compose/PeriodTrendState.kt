/*
 * Holds the data for a period-trend chart: each dot pairs a label with a value, numOfAbCycles
 * picks the summary text, and yRange sets the five y-axis ticks.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.content.res.Resources
import com.weldetra.android.R
import kotlin.ranges.IntRange

data class PeriodTrendState(
    val isSample: Boolean,
    val isLocked: Boolean,
    val numOfAbCycles: Int,
    val avg: Int,
    val dots: List<Pair<String, Int>>,
    val yRange: IntRange,
) {

    fun getDotValues(): List<Int> = dots.map { it.second }

    fun getSummary(resources: Resources): String {
        // A count of zero or less picks the plain string; otherwise the count and a plural form
        // chosen by that count fill the format.
        return if (numOfAbCycles > 0) {
            resources.getString(
                R.string.ca_period_trend_pl_abnormal, numOfAbCycles,
                resources.getQuantityString(R.plurals._areOris, numOfAbCycles)
            )
        } else {
            resources.getString(R.string.ca_period_trend_pl_normal)
        }
    }

    fun getDotLabels(): List<String> = dots.map { it.first }

    fun getYAxisTicks(): IntArray {
        val yRangeDiff = yRange.last - yRange.first
        // An even split keeps span/4; for 2..8 the span 6 leaves 2 over, so interval becomes
        // (4-2+6)/4 = 2 and the ticks run 2, 4, 6, 8, 10.
        var interval = yRangeDiff / 4
        if (yRangeDiff % 4 != 0) {
            // round the interval up so the five ticks cover the whole range
            interval = (4 - yRangeDiff % 4 + yRangeDiff) / 4
        }
        val yAxisTicks = IntArray(5)
        for (i in 0..4) {
            yAxisTicks[i] = yRange.first + interval * i
        }
        return yAxisTicks
    }

    companion object {
        @JvmField
        val yRangeNarrow = 2..8
        @JvmField
        val yRangeWide = 1..9
        private val yRangeFull = 0..15
    }
}
