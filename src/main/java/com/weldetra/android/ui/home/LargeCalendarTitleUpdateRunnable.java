/*
 * Sets the toolbar title to currentDate formatted with the R.string.calendar_date_header pattern,
 * skipping the update if the fragment is no longer visible; onScroll replaces any pending
 * instance, so only the latest date is shown.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;

class LargeCalendarTitleUpdateRunnable implements Runnable {
  final LargeCalendar calendar;
  final SimpleDate currentDate;

  LargeCalendarTitleUpdateRunnable(LargeCalendar calendar, SimpleDate currentDate) {
    this.calendar = calendar;
    this.currentDate = currentDate;
  }

  @Override
  public void run() {
    if (calendar.isVisible()) {
      String title = currentDate.format(calendar.getString(R.string.calendar_date_header));
      calendar.toolbar.setTitle(title);
    }
  }
}
