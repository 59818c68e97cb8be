// Stand-in for the Google Fit API of play-services-fitness (not served by the registry here): there is
// no Fit service on this host, so reads return no data and inserts are refused (API not connected).
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {
  private long timestampNanos;
  private final Value value = new Value();

  public long getStartTime(TimeUnit unit) {
    return unit.convert(timestampNanos, TimeUnit.NANOSECONDS);
  }

  /** Every field reads the one value of the point. */
  public Value getValue(Field field) {
    return value;
  }

  public DataPoint setTimestamp(long timestamp, TimeUnit unit) {
    timestampNanos = unit.toNanos(timestamp);
    return this;
  }

  public DataPoint setFloatValues(float... values) {
    if (values.length > 0) {
      value.setFloat(values[0]);
    }
    return this;
  }
}
