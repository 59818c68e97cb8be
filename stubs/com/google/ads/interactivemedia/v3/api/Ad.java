// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
  String getAdId();
  String getTitle();
  String getDescription();
  String getContentType();
  String getAdvertiserName();
  double getDuration();
  String getCreativeId();
  String getCreativeAdId();
  String getAdSystem();
  AdPodInfo getAdPodInfo();
}
