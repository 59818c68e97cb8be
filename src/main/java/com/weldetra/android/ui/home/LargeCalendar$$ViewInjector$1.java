package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the back-to-today button. It only calls goBackToToday.
 */
final class LargeCalendar$$ViewInjector$1 extends DebouncingOnClickListener {
  final LargeCalendar target;

  LargeCalendar$$ViewInjector$1(LargeCalendar target) {
    this.target = target;
  }

  @Override public final void doClick(View view) {
    target.goBackToToday();
  }
}
