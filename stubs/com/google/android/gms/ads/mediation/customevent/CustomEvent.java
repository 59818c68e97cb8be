// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.customevent.CustomEvent
// (play-services-ads is not served): the lifecycle of a mediation custom event.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
  void onDestroy();

  void onPause();

  void onResume();
}
