// Stand-in for com.google.android.gms.internal.ads.zzcgg (play-services-ads, not served by the registry
// here): the ads SDK's error log, written to the local log only.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzcgg {
  public static void zzg(String message, Throwable throwable) {
    Log.e("Ads", message, throwable);
  }
}
