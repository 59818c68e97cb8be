/*
 * Declares what a video card exposes: its video id, a card type and an end-of-playback callback.
 */
package com.weldetra.android.ui.home.cards

interface VideoCardInterface {
  val videoId: Long
  fun getCardType(): Int
  fun onVideoEnded()
}
