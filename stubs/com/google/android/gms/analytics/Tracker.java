// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics for Android, play-services-analytics,
// not served by the registry here): sends no hit anywhere; each hit is written to the local log only.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
  private static final String TAG = "Tracker";

  /** Records the hit built by one of the {@link HitBuilders} locally; nothing leaves the device. */
  public void send(Map<String, String> params) {
    Log.d(TAG, "hit " + params);
  }
}
