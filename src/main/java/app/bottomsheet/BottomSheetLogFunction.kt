package app.bottomsheet

import androidx.arch.core.util.Function
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogActivity
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogViewModel

class BottomSheetLogFunction(val vm: BottomSheetLogViewModel, val type: Int) : Function<PeriodManager.PeriodRelatedData, Any> {
    override fun apply(t: PeriodManager.PeriodRelatedData): Any =
        when (type) {
            // Type 0 builds cycle summaries, type 1 picks a bottom sheet type, and any other value
            // returns LogPrefs for today's day status.
            0 -> CycleSummary.buildSummeries(
                vm.pregnantStatusManager,
                t,
                vm.userPrefs.unitSystem,
                vm.userPrefs.firstDayofWeek
            ).let {
                // Drop the first summary and keep at most six after it
                if (it.size > 1) it.subList(
                    1,
                    Math.min(
                        it.size,
                        7
                    )
                ) else it
            }
            1
            -> when {
                // The period-day check without a logged date asks for confirmation only when no
                // "ask me later" date is after today; a missing or unparsable pref falls back to
                // referenceDate.
                t.isPeriodDay(vm.today) && !t.periodDates.contains(vm.today) && !(SimpleDate.parse(
                    vm.wholeLifePrefs.getString(
                        "ask_me_late_date",
                        ""
                    )
                )
                    ?: SimpleDate.referenceDate).isAfter(vm.today) -> BottomSheetLogActivity.BottomSheetType.CONFIRM_PERIOD
                // Order matters here: confirm period is tested first, so this branch only sees
                // predicted days that are already logged.
                t.isPeriodDay(vm.today) && t.periodDates.contains(
                    vm.today
                )
                -> BottomSheetLogActivity.BottomSheetType.LOG_IN_PERIOD
                t.isFertileDate(vm.today, vm.isSymptomTracking) -> BottomSheetLogActivity.BottomSheetType.LOG_IN_FERTILE
                else -> {
                    val nextPeriodDate = t.getNextDate(vm.today)
                    // A null next period counts as zero days, which is outside the PMS window and
                    // falls through to UNKNOWN.
                    val daysUntilNextPeriod = nextPeriodDate?.daysSince(vm.today) ?: 0
                    val PMS_WINDOW_SIZE = 7
                    // Example: a next period five days away is in the window, while today (0) or
                    // eight days away are not.
                    val isInPMSWindow =
                        daysUntilNextPeriod in 1..PMS_WINDOW_SIZE
                    when {
                        isInPMSWindow -> BottomSheetLogActivity.BottomSheetType.PMS
                        else -> BottomSheetLogActivity.BottomSheetType.UNKNOWN
                    }
                }
            }
            else
            -> LogPrefs.create(
                vm.app,
                t.getDayStatus(vm.today)
            )
        }
}
