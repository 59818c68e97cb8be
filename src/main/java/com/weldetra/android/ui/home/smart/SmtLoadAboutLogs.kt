/*
 * Chooses a date window in the current cycle and loads the user's daily logs for it from the DAO.
 * It returns the logs with the window bounds and cycle-day indices as AboutLogs. The fertile range
 * is used when today falls in it; otherwise the window is the six days ending today, or, early in
 * the cycle, the six days from cycleSummary.pb.
 */
package com.weldetra.android.ui.home.smart

import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import timber.log.Timber

internal suspend fun loadAboutLogs(
  today: SimpleDate,
  cycleSummary: CycleSummary,
  tmpViewModel: SMTViewModel,
  userId: Long
): AboutLogs {
  // Today's cycle-day index, measured from cycleSummary.pb by daysSince; every branch below tests
  // it.
  val i = today.daysSince(cycleSummary.pb)
  // date holds a day count, not a date: the window length used by both fallback branches.
  val date = 6
  Timber.tag("getAboutLogs").d("MAX_DAYS_DIF, $date")

  val _pbIndex: Int
  val endIndex: Int
  val pbIndex = cycleSummary.fbIndex
  val start: SimpleDate
  val end: SimpleDate
  // Fertile window if today is inside it, else the last days up to today, else the start of the cycle
  if (i in pbIndex..cycleSummary.feIndex) {
    // fb and fe must be non-null whenever i falls in fbIndex..feIndex, or !! throws.
    start = cycleSummary.fb!!
    end = cycleSummary.fe!!
    _pbIndex = cycleSummary.fbIndex
    endIndex = cycleSummary.feIndex
  } else if (i >= date) {
    Timber.tag("getAboutLogs").d("branch 1")
    start = today.plusDays(-date)
    end = today
    _pbIndex = i - date
    endIndex = i
  } else {
    // Reached only when i < 6 and outside the fertile range: the window runs from pb to pb plus 6,
    // with end index 6.
    Timber.tag("getAboutLogs").d("branch 2")
    start = cycleSummary.pb
    end = cycleSummary.pb.plusDays(date)
    _pbIndex = cycleSummary.pbIndex
    endIndex = date
  }

  Timber.tag("getAboutLogs").d("todayCdIndex: $i, cycle: $cycleSummary, start: $start, end: $end")

  val logs =
    tmpViewModel
    .dailyLogDao
    .getRecentLogs(userId, start.toString(), end.toString())
  // todayLog is the first fetched log dated SimpleDate.now(), or null if none matches.
  return AboutLogs(
    todayLog = logs.firstOrNull { it.date == SimpleDate.now() },
    logs = logs,
    startDate = start,
    endDate = end,
    startCdIdx = _pbIndex,
    endCdIdx = endIndex,
    todayCdIdx = i,
  )
}
