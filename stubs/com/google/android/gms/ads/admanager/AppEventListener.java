// Stand-in for com.google.android.gms.ads.admanager.AppEventListener (play-services-ads, not served).
package com.google.android.gms.ads.admanager;

public interface AppEventListener {
  void onAppEvent(String name, String data);
}
