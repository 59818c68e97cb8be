package com.weldetra.android.ui.home.smart

import android.content.Context
import com.weldetra.android.data.LogConstants
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate

/**
 * Logs for a date window, with the cycle-day indexes of the window's ends and of today.
 */
class AboutLogs(
  val todayLog: DailyLog?,
  val logs: List<DailyLog>,
  /**
   * `logs` aka "[startDate, endDate]" spans across these relative start and end cycle day idx
   */
  val startDate: SimpleDate,
  val endDate: SimpleDate,
  val startCdIdx: Int,
  val endCdIdx: Int,
  val todayCdIdx: Int,
) {

  /**
   * find the log for given [logType]
   * if the log saved date matches what recorded last in user prefs, return it
   * otherwise, find the most recent log, and return it
   */
  fun findLogForType(logType: LogConstants.Log, context: Context): Pair<DailyLog?, Int> {
    val userPrefs = LocalUserPrefs(context)
    val logsForType = logs.filter { it.isLogged(logType.fieldName) }
    // Prefers the log whose date matches the one saved for this type. Otherwise it takes the
    // latest logged date.
    val result = logsForType.find { it.date == userPrefs.getLogSaveDateLatestUpdate(logType) }
      ?: logsForType.maxByOrNull { it.date!! }

    // Cycle-day index of the found log. For example, startCdIdx 3 and a log 4 days after startDate
    // gives 7. It is -1 when nothing is found.
    val index = if (result?.date == null) -1 else startCdIdx + result.date.daysSince(startDate)

    return Pair(result, index)
  }

  fun isLoggedToday(logType: LogConstants.Log, context: Context): Boolean {

    // true when this log type was last modified today
    val logModifiedLastTime = SimpleDate.parse(
      LocalUserPrefs(context).getString2("log_modify_last_date_${logType.typeName}", "")
    ) == SimpleDate.now()

    // The saved modify date is checked first, so a change made today counts even if todayLog does
    // not show it.
    if (logModifiedLastTime) return true

    val result = todayLog?.isLogged(logType.fieldName) ?: false

    return result
  }

  override fun toString(): String {
    return "AboutLogs(todayLog=$todayLog, logs=$logs, startDate=$startDate, endDate=$endDate, startCdIdx=$startCdIdx, endCdIdx=$endCdIdx, todayCdIdx=$todayCdIdx)"
  }

  override fun hashCode(): Int {
    var result = todayLog?.hashCode() ?: 0
    result = 31 * result + logs.hashCode()
    result = 31 * result + startDate.hashCode()
    result = 31 * result + endDate.hashCode()
    result = 31 * result + startCdIdx
    result = 31 * result + endCdIdx
    result = 31 * result + todayCdIdx
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AboutLogs) return false

    if (todayLog != other.todayLog) return false
    if (logs != other.logs) return false
    if (startDate != other.startDate) return false
    if (endDate != other.endDate) return false
    if (startCdIdx != other.startCdIdx) return false
    if (endCdIdx != other.endCdIdx) return false
    if (todayCdIdx != other.todayCdIdx) return false

    return true
  }
}
