package com.weldetra.android.video.di

import android.graphics.Bitmap

/**
 * Settings the app gives the video editor: the watermark drawn on exported videos and the bit rate
 * they are resampled to.
 */
interface VideoConfigInterface {
  /**
   * Null draws no watermark.
   */
  fun getWatermark(): Bitmap?

  /**
   * Bits per second of a resampled video; 2 Mbps unless a config says otherwise.
   */
  val bitRate: Int
    get() = 2_000_000
}
