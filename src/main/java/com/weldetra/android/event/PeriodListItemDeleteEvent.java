/*
 * Carries a Guava Range of SimpleDate values in a final field, stored as passed with no
 * validation.
 */
package com.weldetra.android.event;

import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.collect.Range;

public class PeriodListItemDeleteEvent {
  final public Range<SimpleDate> range;

  public PeriodListItemDeleteEvent(Range<SimpleDate> range) {
    this.range = range;
  }
}
