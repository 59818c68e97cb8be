// Stand-in for firebase-crashlytics' com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
// (firebase-crashlytics is not served; the app calls it by shortened names): a crash report and its session.
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public class CrashlyticsReportWithSessionId {
  private final String sessionId;
  private final File reportFile;

  public CrashlyticsReportWithSessionId(String sessionId, File reportFile) {
    this.sessionId = sessionId;
    this.reportFile = reportFile;
  }

  /** The report's file. */
  public File c() {
    return reportFile;
  }

  /** The report's session id. */
  public String d() {
    return sessionId;
  }
}
