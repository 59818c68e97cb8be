/*
 * Carries one SimpleDate, set once by the constructor and stored as given.
 */
package com.weldetra.android.event;

import com.weldetra.android.trion.data.SimpleDate;

public class DateChangeEvent {
  final public SimpleDate date;

  public DateChangeEvent(SimpleDate date) {
    this.date = date;
  }
}
