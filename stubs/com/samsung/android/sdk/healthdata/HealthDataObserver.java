// Stand-in for com.samsung.android.sdk.healthdata.HealthDataObserver (Samsung Health data SDK, not served by any registry): told when data of a type
// changes. Nothing changes here, so an added observer is never called.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

public abstract class HealthDataObserver {
  private final Handler handler;

  public HealthDataObserver(Handler handler) {
    this.handler = handler;
  }

  public abstract void onChange(String dataTypeName);

  public static void addObserver(HealthDataStore store, String dataTypeName, HealthDataObserver observer) {
  }

  public static void removeObserver(HealthDataStore store, HealthDataObserver observer) {
  }
}
