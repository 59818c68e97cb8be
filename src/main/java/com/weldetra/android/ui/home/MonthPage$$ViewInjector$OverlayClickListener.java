/*
 * Forwards a click on the dark overlay to the page's event bus as a HideLargeCalendarEvent. The
 * debouncing base class calls doClick and drops rapid repeat clicks.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.event.HideLargeCalendarEvent;

final class MonthPage$$ViewInjector$OverlayClickListener extends DebouncingOnClickListener {
  final MonthPage page;

  MonthPage$$ViewInjector$OverlayClickListener(MonthPage page) {
    this.page = page;
  }

  @Override
  public final void doClick(View view) {
    page.eventBus.post(new HideLargeCalendarEvent());
  }
}
