package com.weldetra.android.model

import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.data.FertilityTreatment
import com.weldetra.android.data.JSPeriodCycle
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.entity.Period
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.data.SimpleDate
import com.google.common.collect.Range
import com.google.common.collect.RangeSet
import com.google.common.collect.TreeRangeSet
import timber.log.Timber
import java.util.ArrayList
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicBoolean

// App-wide singleton holding the in-memory period data cache.
object PeriodManager {

    class PeriodRelatedData(
        val currentCycle: JSPeriodCycle?,
        val periodRange: RangeSet<SimpleDate>,
        val loggedPeriodRange: RangeSet<SimpleDate>,
        val predictedCycles: List<JSPeriodCycle>,
        val fertileRange: RangeSet<SimpleDate>,
        val periodDates: TreeSet<SimpleDate>,
        periodLengthInput: Int,
        cycleLengthInput: Int,
        val firstDayOffset: Int,
        val lastDayOffset: Int,
    ) {
        /**
         * Up to 1500 dates of fertility values; dates missing from the cache read as
         * defaultFertility.
         */
        val fertilityCache = LruCache<SimpleDate, Float>(1500)

        val defaultFertility: Float = 1f

        /** The fertility value of the date: the cached one, else defaultFertility. */
        fun getFertileScore(date: SimpleDate): Float = fertilityCache[date] ?: defaultFertility

        // default values when the given lengths are not positive
        val cycleLength: Int = if (cycleLengthInput <= 0) 28 else cycleLengthInput
        /**
         * Non-positive inputs fall back to 28-day cycles and 4-day periods.
         */
        val periodLength: Int = if (periodLengthInput <= 0) 4 else periodLengthInput

        companion object {
            @JvmStatic
            fun createDefault(): PeriodRelatedData {
                // Empty sets and lists satisfy every checkNotNull in build().
                return Builder()
                    .setPeriodRange(TreeRangeSet.create())
                    .setLoggedPeriods(arrayListOf())
                    .setCurrentCycle(null)
                    .setPeriodDates(arrayListOf())
                    .setFertileRange(TreeRangeSet.create())
                    .setPredictedCycles(arrayOf())
                    .build()
            }
        }

        class Builder() {
            // Fields, so Java builders (PredictionRunnable) set them directly; the set* functions
            // below would otherwise clash with the properties' setters.
            @JvmField var currentCycle: JSPeriodCycle? = null
            @JvmField var periodRange: RangeSet<SimpleDate>? = null
            @JvmField var loggedPeriodRange: TreeRangeSet<SimpleDate>? = null
            @JvmField var predictedCycles: List<JSPeriodCycle>? = null
            @JvmField var fertileRange: RangeSet<SimpleDate>? = null
            @JvmField var periodDates: TreeSet<SimpleDate>? = null
            @JvmField var firstDayOffset: Int = 0
            @JvmField var lastDayOffset: Int = 0
            @JvmField var cycleLength: Int = 0
            @JvmField var periodLength: Int = 0

            @JvmField var fertilityValues = arrayListOf<Pair<SimpleDate, Float>>()

            fun build(): PeriodRelatedData {
                // build() throws IllegalStateException unless the period range, logged periods,
                // predicted cycles, fertile range and period dates were all set.
                val data = PeriodRelatedData(
                    currentCycle,
                    checkNotNull(periodRange),
                    checkNotNull(loggedPeriodRange),
                    checkNotNull(predictedCycles),
                    checkNotNull(fertileRange),
                    checkNotNull(periodDates),
                    periodLength, cycleLength,
                    firstDayOffset, lastDayOffset,
                )
                // Preloaded values enter the cache after construction; with more than 1500 entries
                // the oldest are evicted.
                fertilityValues.forEach {
                    data.fertilityCache.put(it.first, it.second)
                }
                return data
            }

            fun setLoggedPeriods(periods: List<Period>): Builder {
                // Entries whose pb or pe does not parse are skipped.
                val rangeSet = TreeRangeSet.create<SimpleDate>()
                for (p: Period in periods) {
                    val pb = SimpleDate.parse(p.pb)
                    val pe = SimpleDate.parse(p.pe)
                    if (pb != null && pe != null) {
                        // The range ends the day before pe, so pe is treated as exclusive.
                        rangeSet.add(Range.closed(pb, pe.addDays(-1)))
                    }
                }
                this.loggedPeriodRange = rangeSet
                return this
            }

            fun setPeriodDates(periods: List<PeriodV2>): Builder {
                val periodDatesTemp = TreeSet<SimpleDate>()
                // TreeSet drops duplicate dates and keeps them ordered.
                periods.forEach {
                    periodDatesTemp.add(it.date)
                }
                this.periodDates = periodDatesTemp
                return this
            }

            fun setPredictedCycles(cycles: Array<JSPeriodCycle>): Builder {
                Timber.d("setPredictedCycles")
                this.predictedCycles = cycles.toList()
                return this
            }

            fun setCurrentCycle(cycle: JSPeriodCycle?): Builder {
                this.currentCycle = cycle
                return this
            }

            fun setFertileRange(newFertileRange: RangeSet<SimpleDate>): Builder {
                this.fertileRange = newFertileRange
                return this
            }

            fun setPeriodRange(newPeriodRange: RangeSet<SimpleDate>): Builder {
                this.periodRange = newPeriodRange
                return this
            }
        }

        fun getCycleForDate(date: SimpleDate): JSPeriodCycle? {
            // Returns the first match in list order when cycles overlap.
            for (cycle in predictedCycles) {
                if (isDateInCycle(date, cycle)) {
                    return cycle
                }
            }
            return null
        }

        // Predicted cycles that begin on a logged period day and whose period ends before the given date.
        fun getCyclesForDate(date: SimpleDate): List<JSPeriodCycle> {
            val cycles = ArrayList<JSPeriodCycle>()
            for (cycle in predictedCycles) {
                // cycle.pb must fall inside a logged period range, not only on any logged date.
                if (loggedPeriodRange.contains(cycle.getPB()) && cycle.getPE().isBefore(date)) {
                    cycles.add(cycle)
                }
            }
            return cycles.toList()
        }

        fun isDateInCycle(date: SimpleDate, cycle: JSPeriodCycle): Boolean {
            val cyclePeriodDay = cycle.getPB().daysSinceReference()
            val cycleDay = cyclePeriodDay + cycle.cl
            // Half-open: pb=day 100, cl=28 covers days 100 through 127.
            return cyclePeriodDay <= date.daysSinceReference() && date.daysSinceReference() < cycleDay
        }

        fun getCycleDay(date: SimpleDate): Int {
            val startDate = getCycleStartDate()
            // -1 means no current cycle or a date before its start; otherwise pb itself is day 1.
            return if (startDate == null || startDate.isAfter(date))
                -1
            else
                date.daysSince(startDate) + 1
        }

        fun getCycleStartDate(): SimpleDate? {
            return currentCycle?.run {
                return getPB()
            }
        }

        fun getNextDate(day: SimpleDate): SimpleDate? {
            val rangeSet = getPeriodRangeSet()
            // getPeriodRangeSet returns a copy, so these removals leave periodRange intact.
            val headRange = rangeSet.rangeContaining(day)
            // Removing everything up to day leaves only ranges after it; a range containing day is
            // first saved as headRange.
            rangeSet.remove(Range.atMost(day))
            headRange?.run {
                // The range containing day is dropped as well, so the result is the start of the
                // next period range after it.
                rangeSet.remove(this)
            }
            return if (rangeSet.isEmpty) null else rangeSet.span().lowerEndpoint()
        }

        // Status codes: 1 period, 2 future, 3 fertile, 4 ongoing cycle or non-fertile day.
        fun getDayStatus(day: SimpleDate): Int {
            // Order matters: a fertile day reports 3 even if it is also a period or ongoing cycle
            // day.
            return when {
                fertileRange.contains(day) -> {
                    3
                }
                isPeriodDay(day) -> {
                    1
                }
                isOngoingCycleDay(day) -> {
                    4
                }
                else ->
                    run {
                        val nextPeriodDay = getNextDate(day)

                        // Same trimming on a copy of fertileRange, giving the start of the next
                        // fertile window after day.
                        val rangeSet = TreeRangeSet.create(fertileRange)
                        // find out the before fertility window range
                        val headRange = rangeSet.rangeContaining(day)
                        rangeSet.remove(Range.atMost(day))
                        headRange?.run {
                            rangeSet.remove(this)
                        }
                        val beforeFertilityDate = if (rangeSet.isEmpty) null else rangeSet.span().lowerEndpoint()

                        // 2 when no fertile window follows, or when the next period comes after
                        // that window starts; otherwise 4.
                        if ((beforeFertilityDate == null) ||
                            (
                                    beforeFertilityDate != null &&
                                            nextPeriodDay != null && nextPeriodDay.date > beforeFertilityDate.date
                                    )
                        ) 2
                        else 4
                    }
            }
        }

        fun getFertilityValue(date: SimpleDate): Float {
            return fertilityCache.get(date) ?: defaultFertility
        }

        fun getFertileWindow(
            beforeFertilityDate: SimpleDate, nextPeriodDate: SimpleDate,
            latestOvulationDate: SimpleDate,
            negativeOvulationDate: SimpleDate
        ): Pair<Int, Int> {
            var startOfFertileDay = 0
            if (latestOvulationDate.isAfter(beforeFertilityDate)) {
                // Stays 0 when ovulation is on or before beforeFertilityDate.
                startOfFertileDay = latestOvulationDate.daysSince(beforeFertilityDate)
            }

            val endOfFertileDay: Int = if (negativeOvulationDate.isBefore(nextPeriodDate)) {
                negativeOvulationDate.daysSince(beforeFertilityDate)
            } else {
                // When the negative date reaches the next period, the window ends two days before
                // that period.
                nextPeriodDate.daysSince(beforeFertilityDate) - 2
            }
            return Pair(startOfFertileDay, endOfFertileDay)
        }

        // Checks against the data currently published in PeriodManager.periodData.
        fun isPeriodDay(day: SimpleDate): Boolean {
            // Reads the published data, not this instance, and returns false before any data is
            // published.
            val data = PeriodManager.periodData.getValue() ?: return false
            data.currentCycle?.run {
                // Days from pb through pe of the current cycle, both ends inclusive.
                if (!day.isBefore(getPB()) && !day.isAfter(getPE())) {
                    return true
                }
            }
            return data.periodRange.contains(day)
        }

        fun isOngoingCycleDay(date: SimpleDate): Boolean {
            return currentCycle?.run {
                // Spans cycle start through today; future days are never ongoing.
                return !getPB().isAfter(date) && !date.isAfter(SimpleDate.now())
            } ?: false
        }

        fun getPeriodRangeSet(): RangeSet<SimpleDate> {
            // Returns a copy that callers may mutate freely.
            return TreeRangeSet.create(periodRange)
        }

        fun isLoggedPeriodDate(date: SimpleDate): Boolean {
            return loggedPeriodRange.contains(date)
        }

        fun isFertileDate(date: SimpleDate, isPremium: Boolean): Boolean {
            // Non-premium users never get a fertile day.
            return isPremium && fertileRange.contains(date)
        }
    }

    /**
     * Starts true so the first access loads data.
     */
    val refreshNeeded = AtomicBoolean(true)

    val periodData = MutableLiveData<PeriodRelatedData>()

    /** Start of the latest logged period, or null when none is logged. */
    val lastConfirmedPeriodStartDate: SimpleDate?
        get() = periodData.value?.loggedPeriodRange?.asRanges()?.lastOrNull()?.lowerEndpoint()

    /** Start of the first period in the data (logged or predicted), or null when there is none. */
    fun getFirstDate(): SimpleDate? =
        periodData.value?.periodRange?.takeUnless { it.isEmpty }?.span()?.lowerEndpoint()

    /** Last day of the latest logged period, or null when none is logged. */
    fun getLastPeriodDay(): SimpleDate? =
        periodData.value?.loggedPeriodRange?.asRanges()?.lastOrNull()?.upperEndpoint()

    /** The logged period days. */
    fun getPeriodDays(): RangeSet<SimpleDate> =
        periodData.value?.loggedPeriodRange ?: TreeRangeSet.create()

    /** The predicted period days: period ranges that no logged period covers. */
    fun getPredictedPeriodDays(): RangeSet<SimpleDate> {
        val days = TreeRangeSet.create(periodData.value?.periodRange ?: TreeRangeSet.create())
        days.removeAll(getPeriodDays())
        return days
    }

    /** Status of [day] as PeriodRelatedData.getDayStatus gives it; 0 while no data is loaded. */
    fun getDayStatus(day: SimpleDate): Int = periodData.value?.getDayStatus(day) ?: 0

    /** The fertility treatment days, start to end date of [prefs] included; empty while either is unset. */
    fun getTreatmentDays(prefs: UserPrefs): RangeSet<SimpleDate> {
        val days = TreeRangeSet.create<SimpleDate>()
        val start = SimpleDate.parse(prefs.treatmentStartDate)
        val end = SimpleDate.parse(prefs.treatmentEndDate)
        if (start != null && end != null && !start.isAfter(end)) days.add(Range.closed(start, end))
        return days
    }

    /** The user's fertility treatment on that date: her treatment while the date is in her treatment days, else null. */
    fun getFertilityTreatment(date: SimpleDate, prefs: UserPrefs): FertilityTreatment? =
        if (getTreatmentDays(prefs).contains(date)) FertilityTreatment.fromCode(prefs.fertilityTreatment) else null

    /** The alive and archived periods once they are loaded, else null. */
    @JvmField var structuredPeriods: Periods.StructuredPeriods? = null

    /**
     * Reset cycle cache, so all the data of computed will be set to default when memory cache clear.
     */
    fun reset() {
        // Evicts the old cache before replacing it, so a held reference to the old data also reads
        // defaults.
        periodData.getValue()?.fertilityCache?.evictAll()
        // Sets the value synchronously, so reset() has to run on the main thread.
        periodData.setValue(PeriodRelatedData.createDefault())
        setRefreshNeeded(true)
    }

    /** Drops the computed period data so it is loaded again (after a failed or changed sync). */
    fun reload() {
        reset()
    }

    fun setPeriodData(data: PeriodRelatedData) {
        Timber.d("setPeriodData $data")
        // Posts asynchronously, so periodData.getValue() may still return the old data right after this
        // call.
        periodData.postValue(data)
    }

    /**
     * Shows edited period ranges before the saved periods are loaded again; the rest of the data
     * is kept.
     */
    fun setPeriods(ranges: RangeSet<SimpleDate>) {
        val data = periodData.value ?: PeriodRelatedData.createDefault()
        setPeriodData(PeriodRelatedData(data.currentCycle, TreeRangeSet.create(ranges),
            data.loggedPeriodRange, data.predictedCycles, data.fertileRange, data.periodDates,
            data.periodLength, data.cycleLength, data.firstDayOffset, data.lastDayOffset))
    }

    /** Whether the date lies in a logged (confirmed) period, as against a predicted one. */
    fun isConfirmedPeriod(date: SimpleDate): Boolean =
        periodData.value?.isLoggedPeriodDate(date) ?: false

    /** Set once the first sync after sign-in has brought the period data. */
    val initialized = AtomicBoolean(false)

    fun isInitialized(): Boolean = initialized.get()

    fun setInitialized(value: Boolean) {
        initialized.set(value)
    }

    fun isRefreshNeeded(): Boolean {
        return refreshNeeded.get()
    }

    fun setRefreshNeeded(needed: Boolean) {
        refreshNeeded.set(needed)
    }

    /** The logged period ranges with the given range added; ranges that overlap or touch merge. */
    fun toPeriodRangeSet(range: Range<SimpleDate>): RangeSet<SimpleDate> {
        val rangeSet: RangeSet<SimpleDate> = TreeRangeSet.create()
        periodData.value?.loggedPeriodRange?.let { rangeSet.addAll(it) }
        rangeSet.add(range)
        return rangeSet
    }
}
