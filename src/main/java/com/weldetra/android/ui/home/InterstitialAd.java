/*
 * An immutable record of an interstitial ad's initial and result State, its request config and a
 * frequency.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.ads.AdRequestConfig;

public final class InterstitialAd {
  public final State initialState;
  public final State resultState;
  public final AdRequestConfig adConfig;
  public final int frequency;

  public InterstitialAd(
      State initialState,
      State resultState,
      AdRequestConfig adConfig,
      int frequency) {
    this.initialState = initialState;
    this.resultState = resultState;
    this.adConfig = adConfig;
    this.frequency = frequency;
  }

  // constructor with default arguments: the config is not kept, bit 8 of defaultsMask selects frequency 0
  public InterstitialAd(
      State initialState,
      State resultState,
      AdRequestConfig adConfig,
      int frequency,
      int defaultsMask) {
    // For example, frequency 5 with mask 8 gives frequency 0, and with mask 0 it keeps 5; in both
    // cases adConfig is null.
    this(initialState, resultState, null, (defaultsMask & 8) != 0 ? 0 : frequency);
  }
}
