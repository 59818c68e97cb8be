/*
 * Same shape as ReminderChangeEvent: one final ReminderV27 reference, set once.
 */
package com.weldetra.android.event;

import com.weldetra.android.roomdb.entity.ReminderV27;

public class ReminderDeleteEvent  {
  public final ReminderV27 reminder;


  public ReminderDeleteEvent(ReminderV27 r) {
    this.reminder = r;
  }
}
