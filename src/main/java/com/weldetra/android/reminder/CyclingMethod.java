package com.weldetra.android.reminder;

import android.text.TextUtils;

import com.weldetra.android.trion.data.SimpleDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

public enum CyclingMethod {
  DAILY() {

  },
  WEEKLY() {

  },
  MONTHLY() {

  },
  YEARLY() {

  },
  PERIOD_2D_BEFORE() {

  },
  FERTILE() {

  },
  NORMAL() {

  };

  /**
   * Returns the earliest date of the colon-separated list whose given time of day has not
   * passed yet, or null if there is none.
   */
  public static SimpleDate findLatestDate(String dateStr, int hour, int minute) {
    if (dateStr == null || TextUtils.isEmpty(dateStr.trim())) {
      return null;
    }
    // Entries are separated by colons; each must be a form SimpleDate.parse accepts, and a
    // trailing colon yields an empty last entry.
    String[] dates = dateStr.split(":");
    SimpleDate nearestDate = null;
    for (String date : dates) {
      SimpleDate simpleDate = SimpleDate.parse(date);
      GregorianCalendar now = new GregorianCalendar();
      Calendar targetTime = simpleDate.toCalendar();
      // Put the given time of day on the date, with seconds and milliseconds cleared
      targetTime.set(Calendar.HOUR_OF_DAY, hour);
      targetTime.set(Calendar.MINUTE, minute);
      targetTime.set(Calendar.SECOND, 0);
      targetTime.set(Calendar.MILLISECOND, 0);
      // A date whose time equals the current moment still counts as upcoming.
      boolean upcoming = targetTime.getTimeInMillis() >= now.getTimeInMillis();
      if (!upcoming) {
        continue;
      }
      // With <=, an equal later entry replaces the earlier one, so duplicates resolve to the last
      // one in the list.
      if (nearestDate == null || simpleDate.date.compareTo(nearestDate.date) <= 0) {
        nearestDate = simpleDate;
      }
    }
    return nearestDate;
  }

}
