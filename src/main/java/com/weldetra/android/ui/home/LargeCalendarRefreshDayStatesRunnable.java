/*
 * Dims every grid cell whose month differs from lastVisibleMonth and restores full strength to
 * cells in that month. It walks only the grid's current child views, reads each DayHolder from the
 * view tag and skips holders without a date. Disabled cells also stop taking clicks; the enabled
 * background alpha of 230 matches the adapter's.
 */
package com.weldetra.android.ui.home;

import android.graphics.Color;

class LargeCalendarRefreshDayStatesRunnable implements Runnable {
  final LargeCalendar calendar;

  LargeCalendarRefreshDayStatesRunnable(LargeCalendar calendar) {
    this.calendar = calendar;
  }

  @Override
  public void run() {
    if (!calendar.isVisible()) {
      return;
    } else {
      int month = calendar.lastVisibleMonth.get();
      int childIndex = 0;
      // highlight the days of the visible month, dim the others
      while (childIndex < calendar.gridView.getChildCount()) {
        LargeCalendar$DayHolder holder = (LargeCalendar$DayHolder) calendar.gridView.getChildAt(childIndex).getTag();
        if (holder != null && holder.date != null) {
          if (month == holder.date.monthIndex()) {
            holder.itemView.setEnabled(true);
            holder.itemView.getBackground().setAlpha(230);
            holder.dateText.setTextColor(Color.WHITE);
            holder.infoIcon.setAlpha(255.0f);
          } else {
            holder.itemView.setEnabled(false);
            holder.itemView.getBackground().setAlpha(67);
            holder.dateText.setTextColor(-1593835521);
            // Alpha 67 out of 255 for the icon, matching the background alpha above.
            holder.infoIcon.setAlpha(67 / 255.0f);
          }
        }
        childIndex = childIndex + 1;
      }
      return;
    }

  }
}
