// Stand-in for com.samsung.android.sdk.healthdata.HealthData (Samsung Health data SDK, not served by any registry): one record, a set of named values.
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;

public class HealthData {
  private final ContentValues values = new ContentValues();
  private String sourceDevice;

  public void putLong(String key, long value) {
    values.put(key, value);
  }

  public void putInt(String key, int value) {
    values.put(key, value);
  }

  public void putString(String key, String value) {
    values.put(key, value);
  }

  public long getLong(String key) {
    Long value = values.getAsLong(key);
    return value == null ? 0L : value;
  }

  public int getInt(String key) {
    Integer value = values.getAsInteger(key);
    return value == null ? 0 : value;
  }

  public String getString(String key) {
    return values.getAsString(key);
  }

  public String getSourceDevice() {
    return sourceDevice;
  }

  public void setSourceDevice(String sourceDevice) {
    this.sourceDevice = sourceDevice;
  }
}
