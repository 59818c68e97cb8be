// Stand-in for com.amazon.device.ads.DTBAdResponse (Amazon's publisher ad SDK, not served by any
// registry): a bid. None is ever made here.
package com.amazon.device.ads;

import java.util.Collections;
import java.util.Map;

public class DTBAdResponse {
  public String getImpressionUrl() {
    return null;
  }

  public String getBidId() {
    return null;
  }

  public String getCrid() {
    return null;
  }

  /** The targeting key-values a video ad request carries for this bid; none without a bid. */
  public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
    return Collections.emptyMap();
  }
}
