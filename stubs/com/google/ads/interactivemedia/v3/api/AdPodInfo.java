// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
  int getPodIndex();
}
