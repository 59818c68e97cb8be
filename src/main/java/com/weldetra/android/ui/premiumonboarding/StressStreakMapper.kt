/*
 * Computes stress streaks from daily logs: call keeps only days with stress above zero and turns
 * them into day numbers, and createRanges groups those into runs of consecutive days. The latest
 * run gives the current streak and the longest run gives the maximum.
 */
package com.weldetra.android.ui.premiumonboarding

import android.util.Range
import com.weldetra.android.roomdb.entity.DailyLog
import rx.functions.Func1

class StressStreakMapper : Func1<List<DailyLog>, Pair<Int, Int>> {

  // Returns the current stress streak and the longest one, in days
  override fun call(input: List<DailyLog>): Pair<Int, Int> {
    val dates = input.filter{ it.stress > 0 }.map{ it.date.daysSinceReference() }
    // Returning early here also keeps createRanges from reading the first element of an empty
    // list.
    if (dates.isEmpty()) return Pair(0, 0)
    val range = createRanges(dates)

    // A run's length is upper - lower + 1, so days 5..7 give 3.
    val maxStreak: Int = range.map { it.upper - it.lower + 1 }.maxOrNull() ?: (range.last().upper - range.last().lower + 1)
    // This takes the run with the highest day numbers and does not compare it with today.
    val currStreak: Int = range.last().upper - range.last().lower + 1

    return Pair(currStreak, maxStreak)
  }

  // Groups the sorted day numbers into ranges of consecutive days
  fun createRanges(dates: List<Int>): MutableList<Range<Int>> {
    val sortedDates = dates.sorted()
    var allRanges: MutableList<Range<Int>> = mutableListOf()

    var currRange: Range<Int> = Range(sortedDates[0], sortedDates[0])

    for (date in sortedDates) {
      // Duplicate days already fall inside currRange and are skipped.
      if (!currRange.contains(date)) {
        if (date == currRange.upper+1) {
          currRange = currRange.extend(date)
        } else {
          // For days 1, 2, 4 this stores 1..2 and opens 4..4.
          val newRange: Range<Int> = Range.create(currRange.lower, currRange.upper)
          allRanges.add(newRange)
          currRange = Range(date, date)
        }
      }
    }
    // The last open run is added only here, after the loop.
    allRanges.add(Range.create(currRange.lower, currRange.upper))

    return allRanges
  }

  companion object {
    val instance = StressStreakMapper()
  }

}
