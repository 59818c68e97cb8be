// Stand-in for com.amazon.device.ads.DTBAdUtil (Amazon's publisher ad SDK, not served by any
// registry): turns a bid into a DFP request that carries it. Without bids it is a plain request.
package com.amazon.device.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public final class DTBAdUtil {
  public static final DTBAdUtil INSTANCE = new DTBAdUtil();

  private DTBAdUtil() {}

  public AdManagerAdRequest.Builder createAdManagerAdRequestBuilder(DTBAdResponse response) {
    return new AdManagerAdRequest.Builder();
  }
}
