// Stand-in for com.amazon.device.ads.DTBAdRequest (Amazon's publisher ad SDK, not served by any
// registry): there is no bidder here, so every request fails at once.
package com.amazon.device.ads;

public class DTBAdRequest {
  private DTBAdSize[] sizes = new DTBAdSize[0];

  public void setSizes(DTBAdSize... sizes) {
    this.sizes = sizes;
  }

  public void loadAd(DTBAdCallback callback) {
    callback.onFailure(new AdError("No bid: the Amazon ad SDK is not part of this build"));
  }
}
