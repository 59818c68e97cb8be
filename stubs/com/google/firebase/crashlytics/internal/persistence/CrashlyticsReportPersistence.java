// Stand-in for com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
// (firebase-crashlytics, not served by the registry here): only the charset and the event file name
// length that the app's file comparators read.
package com.google.firebase.crashlytics.internal.persistence;

import java.nio.charset.Charset;

public class CrashlyticsReportPersistence {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  // Event files are named "event" followed by a counter of ten digits.
  public static final int EVENT_NAME_LENGTH = "event".length() + 10;
}
