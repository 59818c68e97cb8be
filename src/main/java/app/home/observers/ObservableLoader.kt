/*
 * Builds single-value observables, and each query runs inside call. Kind 0 emits whether the
 * active user logged anything between two dates. Any other kind emits all ordered periods, paired
 * with the logs from the earliest period date up to today.
 */
package app.home.observers

import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.MainActivity
import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable

class ObservableLoader(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : Func0<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val activity = first as MainActivity
                val pb = second as SimpleDate
                val pe = third as SimpleDate
                val logs = activity.dailyLogRepository.getLogsInRangeForActiveUser(pb, pe)
                var firstLogged: DailyLog? = null
                for (log in logs) {
                    // Stops at the first logged entry, since only whether one exists matters. An
                    // empty range emits false.
                    if ((log as DailyLog).isLogged()) {
                        firstLogged = log
                        break
                    }
                }
                return ScalarSynchronousObservable.create(firstLogged != null)
            }
            else -> {
                val periodV2Dao = second as PeriodV2Dao
                val dailyLogRepository = third as DailyLogRepository
                val periods = periodV2Dao.getAllOrdered()
                // Logs are loaded from the earliest period up to today
                val earliest = periods.minByOrNull { it.date }
                val today = SimpleDate.now()
                // With no periods, the logs are an empty list and the pair is still emitted.
                val logs = if (earliest != null) dailyLogRepository.getLogsInRange(earliest.date, today) else emptyList()
                return ScalarSynchronousObservable.create(periods to logs)
            }
        }
    }
}
