// Stand-in for com.amazon.device.ads.DTBAdCallback (Amazon's publisher ad SDK, not served by any
// registry): the answer to a bid request.
package com.amazon.device.ads;

public interface DTBAdCallback {
  void onSuccess(DTBAdResponse dtbAdResponse);

  void onFailure(AdError adError);
}
