/*
 * Pairs a name with an arbitrary value, both fixed at construction, and formats them as text with
 * Guava's toStringHelper.
 */
package com.weldetra.android.event;

import com.google.common.base.MoreObjects;

public class DailyLogUpdateEvent {
  public final String name;
  public final Object value;

  public DailyLogUpdateEvent(String name, Object value) {
    this.name = name;
    this.value = value;
  }

  /**
   * Final, so subclasses keep this format; a SleepUpdateEvent prints as
   * SleepUpdateEvent{name=sleep, value=...}.
   */
  @Override public final String toString() {
    return MoreObjects.toStringHelper(this)
                      .add("name", name)
                      .add("value", value)
                      .toString();
  }
}
