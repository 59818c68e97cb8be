package com.weldetra.android.ads.logging

import android.content.Context

object AppsFlyerAdsLoggingUtils {

  /**
   * Both methods intentionally do nothing, so callers can keep logging calls without any effect.
   */
  fun logAdLoad(applicationContext: Context, adType: String) {
    // No-op.
  }

  fun logAdShow(applicationContext: Context, adType: String) {
    // No-op.
  }
}
