/*
 * Holds one cycle's dates with day offsets from its period begin pb, serialized through a
 * Moshi-generated adapter. The companion builds summaries from predictedCycles. It keeps cycles
 * whose pb is logged and not after today, reverses their order and treats the new first entry
 * specially. It marks each summary with whether the pregnancy status encloses its days, then
 * optionally drops predicted entries and fertile-window dates. filterBeforePregnancy keeps only
 * cycles ending after the latest pregnancy range end.
 */
package com.weldetra.android.ui.cycleanalysis

import com.weldetra.android.data.JSPeriodCycle
import com.weldetra.android.data.KtUnStrippable
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.google.common.collect.Range
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CycleSummary(
    val cl: Int,
    val pb: SimpleDate,
    val pe: SimpleDate,
    val ov: SimpleDate,
    val fb: SimpleDate?,
    val fe: SimpleDate?,

    val isPredicted: Boolean,
    var isInPregnant: Boolean
) : KtUnStrippable {

    var isCurrent: Boolean = false
    var pbIndex: Int = 0
    /**
     * The offsets are computed with daysSince against pb when the object is constructed. copy()
     * reruns these initializers, so derived fields follow the copied dates, and values set later
     * on the original are not carried over.
     */
    var peIndex: Int = pe.daysSince(pb)
    var ovIndex: Int = ov.daysSince(pb)
    /**
     * -1 stands for a missing fertile window date.
     */
    var fbIndex: Int = if (fb == null) -1 else fb!!.daysSince(pb)
    var feIndex: Int = if (fe == null) -1 else fe!!.daysSince(pb)

    /**
     * The cycle's last day: with cl 28 it is 27 days after pb.
     */
    var ce: SimpleDate = pb.addDays(cl - 1)

    /**
     * The range is inclusive, so 24 and 38 are regular while 23 and 39 are irregular.
     */
    var isIrregular: Boolean = cl !in 24..38

    val cycleTime get() = run {
        // This local pe is the cycle's last day (same as ce), not the period end property. The
        // tail drops the month when it matches: "Mar 1 - 28" but "Mar 20 - Apr 16".
        val pe = pb.addDays(cl - 1)
        val tail = if (pb.monthIndex() == pe.monthIndex()) "d" else "MMM d"
        "${pb.format("MMM d")} - ${pe.format(tail)}"
    }

    /**
     * Prints only the constructor values; derived fields and isCurrent are left out.
     */
    override fun toString(): String {
        return "CycleSummary(" +
            "cl=$cl, pb=$pb, " +
            "pe=$pe, ov=$ov, fb=$fb, " +
            "fe=$fe, isPredicted=$isPredicted, " +
            "isInPregnant=$isInPregnant)"
    }

    companion object {
        fun fromCycle(
            cycle: JSPeriodCycle,
            isPredicted: Boolean,
            isInPregnant: Boolean,
            cycleLengthOverride: Int?
        ): CycleSummary {
            // A given override wins over the cycle's own length.
            val cycleLength = cycleLengthOverride ?: cycle.getCl()
            return with(cycle) {
                CycleSummary(
                    cycleLength,
                    getPB(), getPE(),
                    getOV(),
                    getFB(),
                    getFE(),
                    isPredicted, isInPregnant
                )
            }
        }

        fun buildSummaries(
            pregnantStatusManager: PregnantStatusManager,
            periodData: PeriodManager.PeriodRelatedData,
            keepAll: Boolean,
            keepFertileWindow: Boolean,
            keepPredicted: Boolean = true
        ): List<CycleSummary> {
            val now = SimpleDate.now()
            val filtered = periodData.predictedCycles
                .filter { periodData.isLoggedPeriodDate(it.getPB()) && !it.getPB().isAfter(now) }
            val cleaned = filtered.reversed()
                .mapIndexed { idx, cycle ->
                    val pb = cycle.getPB()
                    val pe = pb.addDays(cycle.getCl() - 1)
                    // Only the first entry after reversing is checked. If its last day is today or
                    // later, its length is cut to now.daysSince(pb) + 1, counting today, and it is
                    // marked as not predicted.
                    if (idx == 0 && !pe.isBefore(now)) {
                        val adjustedCycleLength = now.daysSince(pb) + 1
                        val predicted = false
                        fromCycle(
                            cycle,
                            predicted,
                            pregnantStatusManager.encloses(Range.closed(pb, pb.addDays(adjustedCycleLength - 1))),
                            adjustedCycleLength
                        )
                    } else {
                        // Reached only when the cycle's last day is before today, and only index 0
                        // is marked predicted.
                        val predicted = idx == 0
                        fromCycle(
                            cycle,
                            predicted,
                            pregnantStatusManager.encloses(Range.closed(pb, pb.addDays(cycle.getCl() - 1))),
                            null
                        )
                    }
                }

            var result = if (keepAll || keepPredicted) {
                cleaned
            } else {
                // Drops everything up to and including the last predicted entry; with none,
                // indexOfLast gives -1 and the whole list is kept.
                val lastPredicted = cleaned.indexOfLast { it.isPredicted }
                cleaned.subList(lastPredicted + 1, cleaned.size).toList()
            }

            if (!keepFertileWindow) {
                // copy() also recomputes fbIndex and feIndex as -1.
                result = result.map { it.copy(fb = null, fe = null) }
            }

            return result
        }

        /**
         * The summaries of a screen from its summary setting and options: the setting keeps every
         * cycle (as keepAll), the options keep the fertile window dates (as keepFertileWindow).
         */
        fun create(
            pregnantStatusManager: PregnantStatusManager,
            periodData: PeriodManager.PeriodRelatedData,
            setting: Boolean,
            options: Boolean
        ): List<CycleSummary> = buildSummaries(pregnantStatusManager, periodData, setting, options, keepPredicted = false)

        /**
         * Returns the list unchanged when there is no pregnancy range end; otherwise keeps
         * summaries whose pe is strictly after that end.
         */
        fun filterBeforePregnancy(
            list: List<CycleSummary>,
            pregnantStatusManager: PregnantStatusManager
        ) = pregnantStatusManager.getLatestRangeEnd()?.let { end -> list.filter { it.pe.isAfter(end) } } ?: list
    }
}
