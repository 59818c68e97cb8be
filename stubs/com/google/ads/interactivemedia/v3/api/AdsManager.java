// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

/** Plays the ads of one response; the stand-in never hands one out, since no request is filled. */
public interface AdsManager {
  void addAdErrorListener(AdErrorEvent.AdErrorListener listener);
  void addAdEventListener(AdEvent.AdEventListener listener);
  void init(AdsRenderingSettings settings);
  void start();
  void pause();
  void resume();
  void destroy();
  AdProgressInfo getAdProgressInfo();
  List<Float> getAdCuePoints();
}
