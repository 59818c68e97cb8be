/*
 * Fills a list of size intercourse values for one cycle span. The start and end selectors set the
 * date range queried from the daily log, and indexSelector maps each log's day offset from pb to a
 * slot in the list.
 */
package com.weldetra.android.ui.cycleanalysis

import com.weldetra.android.ui.dailylog.SexInput

internal class SexListLoader(
  private val cdIdxStartSelector: (CycleSummary) -> Int,
  private val cycle: CycleSummary,
  private val cdIdxEndSelector: (CycleSummary) -> Int,
  private val model: CycleAnalysisViewModel,
  private val size: Int,
  private val indexSelector: (CycleSummary, Int) -> Int
) {
  fun load() : List<SexInput.NewIntercourse> {
    val cdIdxStart = cdIdxStartSelector(cycle)
    val cdIdxEnd = cdIdxEndSelector(cycle)
    val info = model.dailyLogDao.getLogs(
        model.smtUserState.userId,
        cycle.pb.addDay(cdIdxStart).toString(),
        cycle.pb.addDay(cdIdxEnd).toString())
    val array = ArrayList<SexInput.NewIntercourse>(size)
    // Days with no log stay UNKNOWN.
    repeat(size) { array.add(SexInput.NewIntercourse.UNKNOWN) }
    for (log in info) {
      val sex = SexInput.NewIntercourse.fromValue(log.intercourse)
      val offset = log.date.daysSince(cycle.pb)
      // The mapped index must fall in 0 until size, or the write below throws.
      val index = indexSelector(cycle, offset)
      // only entries with ordinal 1 to 3 replace the UNKNOWN placeholder
      if (sex.ordinal in 1..3) {
        array[index] = sex
      }
    }

    return array
  }
}
