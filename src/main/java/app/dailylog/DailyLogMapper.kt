package app.dailylog

import androidx.arch.core.util.Function
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogViewModel

/**
 * Maps a date to its log when [kind] is 0, otherwise maps a period and date
 * to the matching log prefs.
 */
class DailyLogMapper(
    private val viewModel: DailyLogViewModel,
    private val kind: Int
) : Function<Any?, Any?> {
  override fun apply(input: Any?): Any? {
    return when (kind) {
      // Loads the log for the given date.
      0 -> viewModel.loadLog(input as SimpleDate)
      else -> {
        val periodAndDate = input as DailyLogViewModel.PeriodAndDate
        // The period data gives the state for this date, and the log prefs are loaded from that
        // state.
        LogPrefs.create(viewModel.getApplication(), periodAndDate.periodData.getDayStatus(periodAndDate.date))
      }
    }
  }
}
