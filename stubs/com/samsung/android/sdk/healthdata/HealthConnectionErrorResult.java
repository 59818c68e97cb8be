// Stand-in for com.samsung.android.sdk.healthdata.HealthConnectionErrorResult (Samsung Health data SDK, not served by any registry): why a
// connection to Samsung Health failed.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

public class HealthConnectionErrorResult {
  public static final int CONNECTION_FAILURE = 1;
  public static final int PLATFORM_NOT_INSTALLED = 2;
  public static final int OLD_VERSION_PLATFORM = 4;
  public static final int PLATFORM_DISABLED = 6;
  public static final int USER_AGREEMENT_NEEDED = 9;

  private final int errorCode;
  private final boolean hasResolution;

  public HealthConnectionErrorResult(int errorCode, boolean hasResolution) {
    this.errorCode = errorCode;
    this.hasResolution = hasResolution;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public boolean hasResolution() {
    return hasResolution;
  }

  /** Would open the store page that installs or updates Samsung Health; there is none to open here. */
  public void resolve(Activity activity) {
  }
}
