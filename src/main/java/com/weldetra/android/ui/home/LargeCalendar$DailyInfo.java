/*
 * Carries one day's loaded log and its reminder and treatment flags from the background task to
 * the UI thread.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.db.DailyLog;

class LargeCalendar$DailyInfo {
  final LargeCalendar calendar;

  boolean hasReminder;

  boolean hasTreatment;

  DailyLog dailyLog;

  LargeCalendar$DailyInfo(LargeCalendar calendar) {
    this.calendar = calendar;
  }
}
