/*
 * A calendar date with a 1-based month, plus display flags for a month grid, that can be compared,
 * hashed and passed in a Parcel. Only year, month and day go into equality, the hash and the
 * Parcel; selected, enabled and visible are left out, so a day read back from a Parcel has default
 * flags.
 */
package com.weldetra.android.ui.widget.calendarview

import android.os.Parcel
import android.os.Parcelable
import com.weldetra.android.trion.data.SimpleDate

class CalendarDay(val year: Int, val month: Int, val day: Int) : Parcelable {

  var selected = false
  var enabled = true
  var visible = true

  /**
   * Compares from year down to day and is strict, so an equal day gives false here, as it does in
   * isBefore.
   */
  fun isAfter(other: CalendarDay): Boolean {
    return if (year != other.year) {
      year > other.year
    } else if (month != other.month) {
      month > other.month
    } else {
      day > other.day
    }
  }

  fun isBefore(other: CalendarDay): Boolean {
    return if (year != other.year) {
      year < other.year
    } else if (month != other.month) {
      month < other.month
    } else {
      day < other.day
    }
  }

  override fun toString(): String {
    return "CalendarDay{$year-$month-$day}"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(year)
    dest.writeInt(month)
    dest.writeInt(day)
  }

  override fun equals(obj: Any?): Boolean {
    if (this === obj) return true
    if (obj == null || CalendarDay::class.java != obj.javaClass) return false
    val that = obj as CalendarDay
    return day == that.day && month == that.month && year == that.year
  }

  /**
   * Packs the date as a decimal number, e.g. year 2, month 3, day 4 gives 20304, so dates with
   * month and day below 100 get distinct hashes.
   */
  override fun hashCode(): Int {
    return day + 100 * month + 10000 * year
  }

  companion object CREATOR : Parcelable.Creator<CalendarDay> {
    /**
     * Reads the three ints in the same order writeToParcel wrote them.
     */
    override fun createFromParcel(`in`: Parcel): CalendarDay {
      return CalendarDay(`in`.readInt(), `in`.readInt(), `in`.readInt())
    }

    override fun newArray(size: Int): Array<CalendarDay?> {
      return arrayOfNulls(size)
    }

    fun today(): CalendarDay {
      val calendar = CalendarUtils.currentCalendar()
      return CalendarDay(
        CalendarUtils.getYear(calendar),
        CalendarUtils.getMonth(calendar),
        CalendarUtils.getDayOfMonth(calendar)
      )
    }

    fun fromSimpleDate(date: SimpleDate): CalendarDay {
      // monthIndex is raised by one to match this class's 1-based month.
      val calendar = CalendarDay(date.year(), date.monthIndex() + 1, date.dayOfMonth())
      return calendar
    }
  }
}
