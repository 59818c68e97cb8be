/*
 * Immutable event carrying one SimpleDate, set once through the create factory; the constructor
 * stores it as given, including null.
 */
package com.weldetra.android.event;

import com.weldetra.android.trion.data.SimpleDate;

public class SelectedDateChangeEvent {

  public final SimpleDate date;

  private SelectedDateChangeEvent(SimpleDate date) {
    this.date = date;
  }

  public static SelectedDateChangeEvent create(SimpleDate date) {
    return new SelectedDateChangeEvent(date);
  }
}
