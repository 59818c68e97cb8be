// Stand-in for com.samsung.android.sdk.healthdata.HealthDeviceManager (Samsung Health data SDK, not served by any registry): with no Samsung Health to ask,
// the local device has no id.
package com.samsung.android.sdk.healthdata;

public class HealthDeviceManager {
  private final HealthDataStore store;

  public HealthDeviceManager(HealthDataStore store) {
    this.store = store;
  }

  public HealthDevice getLocalDevice() {
    return new HealthDevice(null);
  }
}
