/*
 * Runs one of thirteen background jobs, chosen by `caseId`, against `target` after casting it to
 * the type that branch expects, and wraps the outcome in an `Observable` that emits a single item.
 * Most branches only read from a DAO or repository and emit the result. Cases 1 and 4 rebuild
 * cycle lists from a chart data manager and write them back onto the screen object. Cases 2 and 10
 * persist user edits and queue them for upload. All of this work runs on whatever thread invokes
 * `call()`; the returned `Observable` only carries the finished result.
 */
package app.tasks

import com.weldetra.android.data.CycleBrief
import com.weldetra.android.event.PeriodChangeEvent
import com.weldetra.android.interpreter.PeriodCalculator
import com.weldetra.android.job.PushJob
import com.weldetra.android.meditation.MeditationViewModel
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.bbt.BbtChartFragment
import com.weldetra.android.ui.medication.MedicationNonFtActivity
import com.weldetra.android.ui.opk.DigitalResultFragment
import com.weldetra.android.ui.opk.OpkResultActivity
import com.weldetra.android.ui.opk.ScanResultFragment
import com.weldetra.android.ui.pregnant.EditBabyDueDateActivity
import com.weldetra.android.ui.pregnant.EditPregnantEndDateActivity
import com.weldetra.android.ui.pregnant.PregnancyRecordEditorActivity
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.ui.premiumonboarding.AddPeriodFragment
import com.weldetra.android.ui.premiumonboarding.CalendarViewFragment
import com.weldetra.android.ui.premiumonboarding.PersonalSummaryFragment
import com.weldetra.android.ui.premiumonboarding.QuestionFragment

import java.util.ArrayList
import java.util.Collections

import kotlin.Pair

import rx.Observable
import rx.functions.Func0

import timber.log.Timber

/**
 * `caseId` alone picks the branch, so it must match the runtime type of `target` or the cast
 * throws `ClassCastException`. Any value outside 0–12, including negatives, falls to the `else`
 * branch and is treated as a `QuestionFragment`.
 */
class SwitchCallable(
    @JvmField val target: Any,
    @JvmField val caseId: Int
) : Func0<Any?> {

    override fun call(): Any? {
        return when (caseId) {
            0 -> (target as MeditationViewModel).run {
                listForToday()
            }.let { Observable.just(it) }
            // Rebuilds the BBT chart's cycle list. Cycles that start after today are dropped, gaps
            // are closed, and the newest cycle is stretched to today. The fragment's current cycle
            // is then chosen from the selected date, or from today as a fallback.
            1 -> {
                (target as BbtChartFragment).let { fragment ->
                    fragment.chartDataManager.clear()
                    fragment.chartDataManager.refresh()
                    val manager = fragment.chartDataManager
                    val cycleBriefs = ArrayList<CycleBrief>()
                    // Day numbers count days from `SimpleDate.referenceDate`. If `cycleBriefs` is
                    // null, the list stays empty.
                    val todayIndex = SimpleDate.daysSinceReferenceToday()
                    manager.cycleBriefs?.forEach {
                        if (it.startDay <= todayIndex) {
                            cycleBriefs.add(it)
                        }
                    }
                    // The gap loop only compares each brief with the one after it in this order.
                    Collections.sort(cycleBriefs, CycleBriefOrder.Comparators.BBT_CHART)
                    // close gaps between consecutive cycles
                    var index = 0
                    // The second bound is the one that limits the loop; with zero or one brief it
                    // never runs. `index` advances before `next` is read, so each adjacent pair is
                    // visited once.
                    while (index < cycleBriefs.size && index < cycleBriefs.size - 1) {
                        val current = cycleBriefs[index]
                        index++
                        val next = cycleBriefs[index]
                        // Cycle ends at startDay + length - 1, so a gap exists when the next start is
                        // beyond that plus one; the cycle is stretched to end the day before the
                        // next. Example: startDay 10, length 5, next at 20 becomes length 10.
                        if (current.length + current.startDay + 1 < next.startDay) {
                            current.length = next.startDay - current.startDay
                        }
                    }
                    fragment.cycleBriefList = cycleBriefs
                    var currentCycleBrief: CycleBrief? = null
                    // Finds the brief with the largest `startDay`. The `>=` keeps the first brief
                    // on ties, and the result stays null when the list is empty.
                    for (brief in cycleBriefs) {
                        if (currentCycleBrief != null && currentCycleBrief.startDay >= brief.startDay) {
                            continue
                        }
                        currentCycleBrief = brief
                    }
                    // let the latest cycle run up to today if it already ended
                    if (currentCycleBrief != null &&
                        SimpleDate.referenceDate.plusDays(currentCycleBrief.length + currentCycleBrief.startDay)
                            .isBeforeToday()
                    ) {
                        // The check above uses `startDay + length`, the day after the cycle ends.
                        // Example: today 130, start 100, length 20 gives 120, which is before
                        // today, so the length becomes 130 − 100 + 1 = 31. With length 30 the sum
                        // is 130, which is not before today, so the length stays 30.
                        currentCycleBrief.length =
                            SimpleDate.daysSinceReferenceToday() - currentCycleBrief.startDay + 1
                    }
                    // −1 marks that no date is selected. Briefs cover the half-open range
                    // [`startDay`, `startDay + length`). `updateCycle` is called for every brief
                    // that contains the selected day, in list order.
                    if (fragment.selectedDate != -1 && fragment.cycleBrief == null) {
                        for (brief in fragment.cycleBriefList) {
                            val selectedCycle = fragment.selectedDate
                            if (selectedCycle >= brief.startDay && selectedCycle < brief.startDay + brief.length) {
                                fragment.updateCycle(brief)
                                if (fragment.cycleBrief != null) {
                                    Timber.d("place 2 current cycle brief updated")
                                }
                            }
                        }
                    }

                    if (fragment.cycleBrief == null) {
                        val today = SimpleDate.daysSinceReferenceToday()
                        // Searches the manager's own list, which is unfiltered and unsorted, and
                        // takes the first brief containing today. `updateCycle` can receive null
                        // here.
                        fragment.updateCycle(fragment.chartDataManager.cycleBriefs?.find {
                            (it.startDay <= today) && (today < it.startDay + it.length)
                        })
                        if (fragment.cycleBrief != null) {
                            Timber.d("place 3 current cycle brief updated")
                        }
                    }
                    fragment.status = fragment.chartDataManager.bbtDays.size
                }
                // Returns from `call()` directly and emits a null item.
                return Observable.just(null)
            }
            // Records the popup time, merges `changedMap` into the log, and queues the changed
            // keys for push under the date string. The log is then saved with source "medication"
            // and the `pageSource` extra, which is null if the intent lacks it. The log's date is
            // emitted.
            2 -> (target as MedicationNonFtActivity).run {
                val dailyLog = this.dailyLog
                localUserPrefs.setInsightPopupWindowOpen(TimeUtil.currentTimeSeconds())
                dailyLog.merge(changedMap)
                pusher.storeModifiedData(changedMap.keys, date.toString())

                val tag = intent.getStringExtra("pageSource")
                dailyLogRepository.saveDailyLogWithSource(dailyLog, "medication", tag)

                return Observable.just(dailyLog.date)
            }
            3 -> (target as DigitalResultFragment).run {
                val id = userPrefs.id
                // An empty id maps to user 0. Any other id goes through `toLong()`, which throws
                // `NumberFormatException` if it is not numeric.
                val userId = if (id.isEmpty()) 0L else id.toLong()
                dailyLogDao.getLogsWithin(
                    userId, viewModel.startDate.value.toString(),
                    viewModel.endDate.value.toString()
                )
            }.let { Observable.just(it) }
            // Uses the same cycle rebuilding as case 1, but adds pregnancies as extra briefs and
            // produces inclusive date pairs instead of picking a current cycle.
            4 -> (target as OpkResultActivity).run {
                chartDataManager.clear()
                chartDataManager.refresh()
                val manager = chartDataManager
                val cycleBriefs = ArrayList<CycleBrief>()
                val todayIndex = SimpleDate.daysSinceReferenceToday()
                manager.cycleBriefs?.forEach {
                    if (it.startDay <= todayIndex) {
                        cycleBriefs.add(it)
                    }
                }
                // pregnancies are shown as cycles of their own
                val statusManager = manager.pregnantStatusManager
                val pregnancyBriefs = ArrayList<CycleBrief>()
                if (!statusManager.pregnancyRanges.isEmpty()) {
                    // Each range becomes one brief with `cycleIndex` −1, and its length counts
                    // both endpoints: a start on day 5 and an end on day 7 give length 3. Unlike
                    // the cycles above, these briefs are not filtered by `todayIndex`.
                    for (range in statusManager.pregnancyRanges.asRanges()) {
                        val brief = CycleBrief()
                        val start = range.lowerEndpoint()
                        val end = range.upperEndpoint()
                        brief.startDay = start.daysSince(SimpleDate.referenceDate)
                        brief.cycleIndex = -1
                        brief.length = end.daysSince(start) + 1
                        pregnancyBriefs.add(brief)
                    }
                }
                cycleBriefs.addAll(pregnancyBriefs)
                Collections.sort(cycleBriefs, CycleBriefOrder.Comparators.OPK_RESULT)
                // close gaps between consecutive cycles
                var index = 0
                while (index < cycleBriefs.size && index < cycleBriefs.size - 1) {
                    val current = cycleBriefs[index]
                    index++
                    val next = cycleBriefs[index]
                    if (current.length + current.startDay + 1 < next.startDay) {
                        current.length = next.startDay - current.startDay
                    }
                }
                // `librium` ends up as the brief with the largest `startDay`, found the same way
                // as in case 1.
                var librium: CycleBrief? = null
                for (brief in cycleBriefs) {
                    if (librium != null && librium.startDay >= brief.startDay) {
                        continue
                    }
                    librium = brief
                }
                // let the latest cycle run up to today if it already ended
                if (librium != null &&
                    SimpleDate.referenceDate.plusDays(librium.length + librium.startDay).isBeforeToday()
                ) {
                    librium.length = SimpleDate.daysSinceReferenceToday() - librium.startDay + 1
                }
                // Each brief becomes the pair (reference + `startDay`, reference + `startDay +
                // length − 1`); for example, start 10 and length 5 give reference+10 through
                // reference+14. `reverse()` then puts the pairs in the opposite of the sort order.
                dateList.clear()
                cycleBriefs.forEach {
                    val beginDate = SimpleDate.referenceDate.plusDays(it.startDay)
                    val endDate = SimpleDate.referenceDate.plusDays(it.startDay + it.length - 1)
                    dateList.add(Pair(beginDate, endDate))
                }
                dateList.reverse()
            }.let { Observable.just("") }
            5 -> (target as ScanResultFragment).run {
                // getRange includes both bounds, so the range ends one second before the day after
                // the end date.
                opkLogDao.getRange(
                    resultViewModel.startDate.value!!.startOfDayEpochSeconds(),
                    resultViewModel.endDate.value!!.plusDays(1).startOfDayEpochSeconds() - 1
                )
            }.let { Observable.just(it) }
            6 -> (target as EditBabyDueDateActivity).let { ctx ->
                val pendingDate = ctx.pendingDate
                // Uses the latest status entry's `endDate`, or its `startDate` when `endDate` is
                // null. `maxDueDate` is null when there is no history at all.
                val maxDueDate = ctx.statusHistoryRepository.latest?.run {
                    SimpleDate.parse(endDate ?: startDate)
                }
                val userInputDueDate = ctx.userInputDueDate
                // The pending date, the user-entered date and the upper bound are emitted together
                // as one constraints object.
                EditBabyDueDateActivity.DueDateConstraints(
                    pendingDate, userInputDueDate, maxDueDate
                )
            }.let { Observable.just(it) }
            7 -> (target as EditPregnantEndDateActivity).run {
                statusHistoryRepository.latest
            }.let { Observable.just(it) }
            8 -> (target as PregnancyRecordEditorActivity.RecordAdapter).run {
                statusHistoryRepository.all
            }.let { Observable.just(it) }
            9 -> (target as PregnantStatusManager).run {
                statusHistoryDao.getAll()
            }.let { Observable.just(it) }
            10 -> (target as AddPeriodFragment).run {
                // Emits whether any date overrides exist. Only when they do are they saved, a push
                // scheduled, a period refresh flagged, the onboarding step advanced, and a
                // `PeriodChangeEvent` posted, in that order.
                calendarAdapter.getDateOverridesAsList().isNotEmpty().also { needAdd ->
                    if (needAdd) {
                        val periodV2s = calendarAdapter.getDateOverridesAsList()
                        periodV2Dao.saveAll(periodV2s, true)
                        PushJob.schedule()
                        periodManager.setRefreshNeeded(true)
                        LocalUserPrefs(activity).incrementPremiumOnBoardingStep()
                        Train.instance.post(PeriodChangeEvent())
                    }
                }
            }.let { Observable.just(it) }
            11 -> (target as CalendarViewFragment).run {
                chartDataManager.refresh()
                // This local `userPrefs` shadows the property. The primary user's prefs are used
                // if `isPrimary`, otherwise the partner's. Their id must parse as a `Long`, and
                // logs for which `filterByUserType` returns null are dropped.
                val userPrefs = if (userPrefs.isPrimary) userPrefs else partnerPrefs
                dailyLogDao.getUserLogs(userPrefs.id.toLong())
                    .mapNotNull { DailyLog.CREATOR.filterByUserType(it, userPrefs) }
            }.let { Observable.just(it) }
            12 -> (target as PersonalSummaryFragment).run {
                // `activity!!` throws if the fragment has no activity attached when this runs.
                PeriodCalculator.calPeriods(
                    activity!!, syncFileManager, periodV2Dao.getAll(),
                )
            }.let { Observable.just(it) }
            else -> (target as QuestionFragment).run {
                val repository = dailyLogRepository
                // Emits today's log for the repository's own user, read from the cache or from the
                // database.
                repository.getLogFromCacheOrDb(SimpleDate.today(), repository.userId)
            }.let { Observable.just(it) }
        }
    }
}
