/*
 * DailyLogUpdateEvent subtype whose name is fixed to "sleep"; only the value varies.
 */
package com.weldetra.android.event;

@SuppressWarnings("MemberHidesStaticField")
public class SleepUpdateEvent extends DailyLogUpdateEvent {

  public SleepUpdateEvent(Object value) {
    super("sleep", value);
  }
}
