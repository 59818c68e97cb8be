/*
 * Runs after scrolling stops. It aligns the grid so the row before a month's first day sits under
 * the weekday header, and shows or hides the back-to-today button. The month in view comes from a
 * sample cell at position first+21 or first+14, moved to the next month when that day is past the
 * 8th. While isFirstWin is set and today's month is not yet in view, it calls goBackToToday again
 * instead of snapping.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import com.weldetra.android.trion.data.SimpleDate;

class LargeCalendarSnapToMonthRunnable implements Runnable {
  final LargeCalendar calendar;

  LargeCalendarSnapToMonthRunnable(LargeCalendar calendar) {
    this.calendar = calendar;
  }

  @Override
  public void run() {
    if (calendar.isVisible() && calendar.gridView != null) {
      int firstVisibleItem = calendar.gridView.getFirstVisiblePosition();
      SimpleDate currentDate = calendar.adapter.getDate(firstVisibleItem + 21);
      if (currentDate.date.getDayOfMonth() > 8) {
        currentDate = currentDate.plusMonths(1);
      }
      boolean isCurrentMonth;
      if (currentDate.monthIndex() == SimpleDate.today().monthIndex()) {
        isCurrentMonth = true;
      } else {
        isCurrentMonth = false;
      }
      if (isCurrentMonth || !calendar.isFirstWin.get()) {
        calendar.isFirstWin.set(false);
        currentDate = calendar.adapter.getDate(firstVisibleItem + 14);
        if (currentDate.date.getDayOfMonth() > 8) {
          currentDate = currentDate.plusMonths(1);
        }
        // Undoes the month adjustment if it pushed the date past the adapter's last date.
        if (currentDate.compareTo(calendar.lastDate) > 0) {
          currentDate = currentDate.plusMonths(-1);
        }
        // Day 1 of the chosen month; on the 12th this subtracts 11 days.
        currentDate = currentDate.plusDays(1 - currentDate.date.getDayOfMonth());
        int allowedScrollTow = calendar.adapter.indexOf(currentDate);
        int dayNamesHeaderHeight = calendar.dayNamesHeader.getHeight();
        View firstRow = calendar.gridView.getChildAt(7);
        // No scroll is needed when day 1 lies between positions first+14 and first+20 and the
        // child at index 7 already starts exactly at the header's height.
        if (allowedScrollTow < firstVisibleItem + 21) {
          if (allowedScrollTow >= firstVisibleItem + 14) {
            // In today's month the button fades out and slides down over 200 ms; in any other
            // month it is shown with the reverse slide. Each branch returns early when the button
            // already has its target visibility.
            if (firstRow.getTop() == dayNamesHeaderHeight) {
              // the grid is already aligned, only update the back to today button
              if (isCurrentMonth) {
                // Returning early avoids restarting an animation that is already done.
                if (calendar.backToTodayButton.getVisibility() == View.GONE) {
                  return;
                }
                calendar.backToTodayButton.animate().alpha(0.0f).translationY((float) (calendar.density * 120)).setListener(new LargeCalendarHideBackToTodayAnimatorListener(calendar)).setDuration(200).start();
              } else if (calendar.backToTodayButton.getVisibility() == View.VISIBLE) {
                return;
              } else {
                calendar.backToTodayButton.setVisibility(View.VISIBLE);
                calendar.backToTodayButton.setAlpha(0.0f);
                calendar.backToTodayButton.setTranslationY((float) (calendar.density * 120));
                calendar.backToTodayButton.animate().alpha(1.0f).translationY(0.0f).setListener(new LargeCalendarShowBackToTodayAnimatorListener(calendar)).setDuration(200).start();
              }
              // Refreshes dimming shortly after alignment, cancelling any refresh already pending.
              calendar.gridView.removeCallbacks(calendar.refreshDayStates);
              calendar.gridView.postDelayed(calendar.refreshDayStates, 50);
              return;
            }
          }
        }
        // Any other position scrolls the row before day 1 to just below the header; when that
        // scroll comes to rest, this check runs again.
        calendar.gridView.smoothScrollToPositionFromTop(allowedScrollTow - 7, dayNamesHeaderHeight);
        return;
      }
      // Reached only while isFirstWin is set and the sample month is not today's, so scrolling
      // keeps heading toward today.
      calendar.goBackToToday();
    }
  }
}
