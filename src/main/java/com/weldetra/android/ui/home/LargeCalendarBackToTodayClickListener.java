/*
 * Sends a click on the back-to-today button to goBackToToday; the debouncing base class drops
 * clicks that follow in quick succession.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LargeCalendarBackToTodayClickListener extends DebouncingOnClickListener {
  final LargeCalendar target;

  LargeCalendarBackToTodayClickListener(LargeCalendar target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    target.goBackToToday();
  }
}
