// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (play-services-ads is not
// served): only the load error codes the mediation adapters report.
package com.google.android.gms.ads;

public final class AdRequest {
  public static final int ERROR_CODE_INTERNAL_ERROR = 0;
  public static final int ERROR_CODE_INVALID_REQUEST = 1;
  public static final int ERROR_CODE_NETWORK_ERROR = 2;
  public static final int ERROR_CODE_NO_FILL = 3;

  private AdRequest() {
  }
}
