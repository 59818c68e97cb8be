/*
 * Applied by ButterKnife.apply to each fertile view, making it VISIBLE or GONE according to the
 * hide flag chosen in updateFertileViews.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.ButterKnife;

class LargeCalendarFertileVisibilityAction implements ButterKnife.Action<View> {
  final LargeCalendar calendar;
  final boolean hide;

  LargeCalendarFertileVisibilityAction(LargeCalendar calendar, boolean hide) {
    this.calendar = calendar;
    this.hide = hide;
  }

  @Override
  public final void apply(View view, int index) {
    view.setVisibility(hide ? View.GONE : View.VISIBLE);
  }
}
