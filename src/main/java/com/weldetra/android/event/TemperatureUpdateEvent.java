/*
 * DailyLogUpdateEvent subtype that fixes the name to "temperature"; callers supply only the value.
 */
package com.weldetra.android.event;

@SuppressWarnings("MemberHidesStaticField")
public class TemperatureUpdateEvent extends DailyLogUpdateEvent {
  public TemperatureUpdateEvent(Object value) {
    super("temperature", value);
  }
}
