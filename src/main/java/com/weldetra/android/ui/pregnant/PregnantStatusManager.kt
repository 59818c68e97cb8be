/*
 * Keeps an in-memory set of pregnancy date ranges built from all status history rows and answers
 * date queries against it. Construction starts a load on the io scheduler, and until it finishes
 * every query sees an empty set. Each load builds a fresh TreeRangeSet and swaps it in under a
 * lock, then pushes it to a BehaviorSubject only when its contents differ. Each reader locks on
 * the set object it finds in latestRangeSet around its query.
 */
package com.weldetra.android.ui.pregnant

import android.content.res.Resources
import com.weldetra.android.R
import com.weldetra.android.roomdb.dao.StatusHistoryDao
import com.weldetra.android.trion.data.SimpleDate
import com.google.common.collect.Range
import com.google.common.collect.RangeSet
import com.google.common.collect.TreeRangeSet
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

@Singleton
class PregnantStatusManager @Inject constructor(var statusHistoryDao: StatusHistoryDao) {
  private var latestRangeSet: RangeSet<SimpleDate> = TreeRangeSet.create()
  private val rangeSetSubject = BehaviorSubject.create<RangeSet<SimpleDate>>()

  init {
    loadRangeSet()
  }

  /** The merged pregnancy ranges as last loaded; a new set replaces it on each load. */
  val pregnancyRanges: RangeSet<SimpleDate>
    get() = synchronized(latestRangeSet) { latestRangeSet }

  /**
   * Returns -1 when no loaded range holds the date; otherwise it returns the containing range's
   * upperEndpoint().daysSince(date).
   */
  fun daysSinceRangeStart(date: SimpleDate): Int {
    val range = synchronized(latestRangeSet) {
      latestRangeSet.rangeContaining(date)
    }
    return range?.upperEndpoint()?.daysSince(date) ?: -1
  }

  fun getLatestRangeEnd(): SimpleDate? {
    synchronized(latestRangeSet) {
      // TreeRangeSet yields ranges in ascending order with overlaps merged, so the last upper
      // endpoint is the latest end; returns null when the set is empty.
      val rangeEnds = latestRangeSet.asRanges().map { it.upperEndpoint() }
      return rangeEnds.lastOrNull()
    }
  }

  fun formatWeekAndDay(date: SimpleDate, resources: Resources): String {
    val range = synchronized(latestRangeSet) {
      latestRangeSet.rangeContaining(date)
    }
    // The +1 makes a range's first day day 1, and a date outside every range yields 0 and an empty
    // string. Example: 9 days after the start gives days 10, week 1, day 3, formatted with
    // week_1_day_n.
    val days = (if (range == null) -1 else date.daysSince(range.lowerEndpoint())) + 1
    if (days <= 0) return ""

    val week = days / 7
    val day = days % 7

    val weekAndDay = when {
      week < 0  || day < 0 -> ""
      week == 0 && day == 0 -> ""
      week == 0 -> resources.getString(R.string.day_n, day)
      week == 1 -> when(day) {
        0 -> resources.getString(R.string.week_1)
        1 -> resources.getString(R.string.week_1_day_1)
        else -> resources.getString(R.string.week_1_day_n, day)
      }
      else -> when(day) {
        0 -> resources.getString(R.string.weeks_n, week)
        1 -> resources.getString(R.string.weeks_n_day_1, week)
        else -> resources.getString(R.string.weeks_n_day_n, week, day)
      }
    }
    return weekAndDay
  }

  fun encloses(range: Range<SimpleDate>): Boolean {
    synchronized(latestRangeSet) {
      return latestRangeSet.encloses(range)
    }
  }

  fun containsDate(date: SimpleDate): Boolean {
    synchronized(latestRangeSet) {
      return latestRangeSet.contains(date)
    }
  }

  /**
   * The set is loaded at construction and again whenever the status history repository changes
   * the table. TreeRangeSet merges overlapping or touching records into one range. Rows with an
   * unparsable date are skipped.
   */
  fun loadRangeSet() {
    Observable.fromCallable { statusHistoryDao.getAll() }
        .map { histories ->
          val rangeSet: RangeSet<SimpleDate> = TreeRangeSet.create()
          for (history in histories) {
            val start = SimpleDate.parse(history.startDate)
            val end = SimpleDate.parse(history.endDate)
            if (start != null && end != null) rangeSet.add(Range.closed(start, end))
          }
          rangeSet
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(::updateRangeSet)
  }

  private fun updateRangeSet(newRangeSet: RangeSet<SimpleDate>) {
    val oldRangeSet: RangeSet<SimpleDate>
    synchronized(latestRangeSet) {
      // Only the reference swap is locked; the new set is fully built before this point.
      oldRangeSet = latestRangeSet
      latestRangeSet = newRangeSet
    }
    // RangeSet equality compares contents, so a reload that yields the same ranges emits nothing.
    if (oldRangeSet != newRangeSet) {
      rangeSetSubject.onNext(newRangeSet)
    }
  }
}
