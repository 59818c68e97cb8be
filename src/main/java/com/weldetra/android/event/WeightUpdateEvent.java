/*
 * DailyLogUpdateEvent subtype with the name fixed to "weight"; only the value is passed.
 */
package com.weldetra.android.event;

@SuppressWarnings("MemberHidesStaticField")
public class WeightUpdateEvent extends DailyLogUpdateEvent {

  public WeightUpdateEvent(Object value) {
    super("weight", value);
  }
}
