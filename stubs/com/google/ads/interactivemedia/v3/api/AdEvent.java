// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
  AdEventType getType();
  Ad getAd();

  interface AdEventListener {
    void onAdEvent(AdEvent event);
  }

  enum AdEventType {
    LOADED, STARTED, AD_PROGRESS, PAUSED, RESUMED, CLICKED, SKIPPED, COMPLETED, ALL_ADS_COMPLETED,
    CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED
  }
}
