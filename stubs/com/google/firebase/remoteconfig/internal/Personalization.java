// Stand-in for firebase-config's internal com.google.firebase.remoteconfig.internal.Personalization (firebase-config
// is not served; the app reads it by shortened names): logs which personalization arm a config came from.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;
import java.util.HashMap;
import java.util.Map;

public class Personalization {
  /** The analytics connector (shortened name, as the app reads it). */
  public final Provider<AnalyticsConnector> a;
  /** The choice last logged for each arm key (shortened name, as the app reads it). */
  public final Map<String, String> b = new HashMap<>();

  public Personalization(Provider<AnalyticsConnector> analyticsConnector) {
    this.a = analyticsConnector;
  }
}
