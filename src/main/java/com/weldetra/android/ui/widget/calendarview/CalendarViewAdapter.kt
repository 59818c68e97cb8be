/*
 * A pager adapter with one page per month from start to end, where each page is a MonthView filled
 * with that month's days. Pages the pager removes go on a stack, and the next instantiateItem
 * reuses them. Days outside the range are disabled, and the grid is padded so that day 1 falls
 * under its weekday.
 */
package com.weldetra.android.ui.widget.calendarview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.weldetra.android.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Stack

class CalendarViewAdapter(
  val start: CalendarDay,
  val end: CalendarDay
) : PagerAdapter() {
  private val recycledViews = Stack<View>()
  val calendar: Calendar = CalendarUtils.currentCalendar()

  init {
    // Throws if start is not strictly before end, so an equal start and end fail.
    check(start.isBefore(end))
    calendar.firstDayOfWeek = Calendar.SUNDAY
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view == obj
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    val view = obj as View
    container.removeView(view)
    recycledViews.push(view)
  }

  override fun getCount(): Int {
    // Counts both end months, e.g. start month 11 and end month 2 of the next year give 12 + 2 -
    // 11 + 1 = 4.
    return (end.year - start.year) * 12 + end.month - start.month + 1
  }

  override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {}

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val view = if (recycledViews.isEmpty()) {
      LayoutInflater.from(container.context).inflate(R.layout.calendar_month_view, container, false)
    } else {
      recycledViews.pop()
    }
    container.addView(view)
    val monthView = view.findViewById<View>(R.id.monthView) as MonthView
    CalendarUtils.setYearMonth(calendar, start.year, start.month)
    calendar.add(Calendar.MONTH, position)
    val maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    val currentYear = CalendarUtils.getYear(calendar)
    val currentMonth = CalendarUtils.getMonth(calendar)
    val days = ArrayList<CalendarDay>(maxDayOfMonth)
    for (i in 0 until maxDayOfMonth) {
      days.add(CalendarDay(currentYear, currentMonth, i + 1))
    }
    // Only the start month begins before start, so days 1 to start.day - 1 are disabled; e.g. a
    // start.day of 5 disables days 1 to 4.
    if (checkNotNull(days.firstOrNull()).isBefore(start)) {
      for (i in 0 until start.day - 1) {
        days[i].enabled = false
      }
    }
    // Only the end month runs past end, so indices from end.day on, which are the days after
    // end.day, are disabled.
    if (checkNotNull(days.lastOrNull()).isAfter(end)) {
      for (i in end.day until days.size) {
        days[i].enabled = false
      }
    }
    // Pad the grid with hidden days up to the first weekday of the month
    val weekday = calendar.get(Calendar.DAY_OF_WEEK)
    // The calendar still points at day 1, so its weekday sets the padding: a month that starts on
    // a Wednesday (4) gets three hidden cells. The same hidden instance fills every padding cell.
    if (weekday > Calendar.SUNDAY) {
      val today = CalendarDay.today()
      today.enabled = false
      today.visible = false
      for (i in Calendar.SUNDAY until weekday) {
        days.add(0, today)
      }
    }
    monthView.setData(days)
    return view
  }
}
