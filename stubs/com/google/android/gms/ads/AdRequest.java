// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads, not served here): the
// load error codes an ad listener is given.
package com.google.android.gms.ads;

public class AdRequest {
  public static final int ERROR_CODE_INTERNAL_ERROR = 0;
  public static final int ERROR_CODE_INVALID_REQUEST = 1;
  public static final int ERROR_CODE_NETWORK_ERROR = 2;
  public static final int ERROR_CODE_NO_FILL = 3;
}
