// Stand-in for com.samsung.android.sdk.healthdata.HealthDataStore (Samsung Health data SDK, not served by any registry): Samsung Health is not installed
// here, so connecting fails with PLATFORM_NOT_INSTALLED, reported on the main thread.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HealthDataStore {

  public interface ConnectionListener {
    void onConnected();

    void onConnectionFailed(HealthConnectionErrorResult error);

    void onDisconnected();
  }

  private final Context context;
  private final ConnectionListener listener;

  public HealthDataStore(Context context, ConnectionListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void connectService() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        listener.onConnectionFailed(
            new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED, false));
      }
    });
  }

  public void disconnectService() {
  }
}
