// Stand-in for com.amazon.device.ads.MRAIDPolicy (Amazon's publisher ad SDK, not served by any
// registry).
package com.amazon.device.ads;

public enum MRAIDPolicy {
  AUTO_DETECT,
  MOPUB,
  DFP,
  CUSTOM,
  NONE
}
