package com.weldetra.android.video

/**
 * Told when the user asks to add a video of their own, e.g. from the contest list.
 */
interface AddVideoListener {
  fun onAddVideo()
}
