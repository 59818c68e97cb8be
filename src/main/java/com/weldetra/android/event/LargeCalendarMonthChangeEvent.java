/*
 * Immutable event holding one Month, set once through create; the constructor stores it as given,
 * even null.
 */
package com.weldetra.android.event;

import com.weldetra.android.data.Month;

public class LargeCalendarMonthChangeEvent {

  public final Month month;

  private LargeCalendarMonthChangeEvent(Month month) {
    this.month = month;

  }

  public static LargeCalendarMonthChangeEvent create(Month month) {
    return new LargeCalendarMonthChangeEvent(month);
  }
}
