/*
 * Helpers that read and set a Calendar using 1-based months, converting to and from Calendar's
 * 0-based MONTH field.
 */
package com.weldetra.android.ui.widget.calendarview

import java.util.Calendar

object CalendarUtils {

  /**
   * Clearing the fields and then setting year, month and day keeps today's date but drops the time
   * of day.
   */
  fun currentCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    val year = getYear(calendar)
    val month = getMonth(calendar)
    val day = getDayOfMonth(calendar)
    calendar.clear()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, day)
    return calendar
  }

  /**
   * Leaves the calendar on the first of the month, with all time fields cleared.
   */
  fun setYearMonth(calendar: Calendar, year: Int, month: Int) {
    calendar.clear()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, 1)
  }

  fun getMaxDayOfMonth(calendar: Calendar): Int {
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
  }

  fun getDayOfMonth(calendar: Calendar): Int {
    return calendar.get(Calendar.DAY_OF_MONTH)
  }

  fun getMonth(calendar: Calendar): Int {
    return calendar.get(Calendar.MONTH) + 1
  }

  fun getYear(calendar: Calendar): Int {
    return calendar.get(Calendar.YEAR)
  }
}
