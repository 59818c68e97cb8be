/*
 * Event carrying one int under the key "cervical"; create boxes it to Integer, and getValue casts
 * and unboxes it again.
 */
package com.weldetra.android.event;

public class CervicalUpdateEvent extends DailyLogUpdateEvent {
  private CervicalUpdateEvent(Object value) {
    super("cervical", value);
  }

  public final int getValue() {
    return (Integer) value;
  }

  public static CervicalUpdateEvent create(int value) {
    return new CervicalUpdateEvent(value);
  }
}
