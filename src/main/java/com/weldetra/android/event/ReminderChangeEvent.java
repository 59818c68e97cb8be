/*
 * Wraps a ReminderV27 entity in a final field, stored by reference as passed.
 */
package com.weldetra.android.event;

import com.weldetra.android.roomdb.entity.ReminderV27;

public class ReminderChangeEvent {
  public final ReminderV27 reminder;

  public ReminderChangeEvent(ReminderV27 reminder) {
    this.reminder = reminder;
  }
}
