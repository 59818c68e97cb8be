// Stand-in for com.samsung.android.sdk.healthdata.HealthDevice (Samsung Health data SDK, not served by any registry): a device that records health data.
package com.samsung.android.sdk.healthdata;

public class HealthDevice {
  private final String uuid;

  HealthDevice(String uuid) {
    this.uuid = uuid;
  }

  public String getUuid() {
    return uuid;
  }
}
