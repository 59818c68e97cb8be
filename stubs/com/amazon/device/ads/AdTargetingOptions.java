// Stand-in for com.amazon.device.ads.AdTargetingOptions (Amazon's mobile ad SDK, not served by any registry; the app
// calls it only by shortened names, kept here as the callers use them).
// Targeting options sent with a banner request.
package com.amazon.device.ads;

import java.util.HashMap;
import java.util.Map;

public class AdTargetingOptions {
  /** The advanced options, by key. */
  public final Map<String, String> a = new HashMap<>();
}
