/*
 * Holds the cycle trend chart's values and derives display data from them. The dots are (label,
 * value) pairs; dotLabels and dotValues split them into parallel lists for the chart axes. yTicks
 * splits yRange into five evenly spaced ticks. clStatusText picks between a normal and an abnormal
 * message by numOfAbCycles. cyclesOutsideRange filters cycles against validCycleRange from the
 * companion.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.content.res.Resources
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import kotlin.ranges.IntRange

/**
 * Provides the values to display in the cycle trend chart.
 */
data class CycleTrendState(
    val isLocked: Boolean,
    val isSample: Boolean,

    val numOfAbCycles: Int,
    val maxCl: Int,
    val minCl: Int,
    val avg: Int,
    val dots: List<Pair<String, Int>>,
    val yRange: IntRange,
    val normalRange: IntRange,

    val cycles: List<CycleSummary>,
) {
    /**
     * Recomputed on every access; it keeps any cycle whose cl falls outside 0..90.
     */
    val cyclesOutsideRange
        get() = cycles.filter { it.cl !in validCycleRange }
    val dotValues
        get() = dots.map { it.second }

    /**
     * A count of zero or below gives the normal message; otherwise the count fills the abnormal
     * string together with a plural chosen for that count.
     */
    fun clStatusText(resources: Resources): String {

        val clStatus: String = if (numOfAbCycles > 0) {
            resources.getString(
                R.string.ca_cycle_trend_cl_abnormal, numOfAbCycles,
                resources.getQuantityString(R.plurals._areOris, numOfAbCycles)
            )
        } else {
            resources.getString(R.string.ca_cycle_trend_cl_normal)
        }

        return clStatus
    }
    val dotLabels
        get() = dots.map { it.first }
    /**
     * The unit is the delta divided by 4, rounded up. For example, 20..42 gives a delta of 22 and
     * a unit of 6, so the ticks are 20, 26, 32, 38 and 44. The top tick can therefore lie above
     * yRange.last.
     */
    val yTicks: IntArray
        get() {
            val cMin = yRange.first
            val cMax = yRange.last
            val delta = cMax - cMin
            // round the total delta up to a multiple of 4
            val unit = if (delta % 4 == 0) {
                delta / 4
            } else {
                ((delta + 4 - delta % 4) / 4)
            }

            return IntArray(5) { cMin + it * unit }
        }


    companion object {
        val typicalCycleRange = 24..38
        val wideCycleRange = 23..39
        val validCycleRange = 0..90
    }
}
