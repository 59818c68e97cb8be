// Stand-in for com.amazon.device.ads.AdListener (Amazon's mobile ad SDK, not served by any registry; the app
// calls it only by shortened names, kept here as the callers use them).
// The banner's callbacks.
package com.amazon.device.ads;

public interface AdListener {
  /** The ad was tapped and expanded. */
  void b(Ad ad);

  /** The expanded ad was closed. */
  void a(Ad ad);

  /** The ad failed to load. */
  void a(Ad ad, AdError error);

  /** The ad loaded. */
  void a(Ad ad, AdProperties adProperties);
}
