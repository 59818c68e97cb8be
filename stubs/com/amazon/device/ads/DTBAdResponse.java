// Stand-in for com.amazon.device.ads.DTBAdResponse (Amazon's publisher ad SDK, not served by any
// registry): a bid. None is ever made here.
package com.amazon.device.ads;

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
}
