// Stand-in for firebase-analytics' com.google.firebase.analytics.connector.AnalyticsConnector (firebase-analytics
// is not served): the bridge other Firebase SDKs log analytics events through.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
  void logEvent(String origin, String name, Bundle params);
}
