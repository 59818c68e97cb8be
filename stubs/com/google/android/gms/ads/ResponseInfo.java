// Stand-in for com.google.android.gms.ads.ResponseInfo (play-services-ads, not served here).
package com.google.android.gms.ads;

public interface ResponseInfo {
  String getResponseId();

  String getMediationAdapterClassName();
}
