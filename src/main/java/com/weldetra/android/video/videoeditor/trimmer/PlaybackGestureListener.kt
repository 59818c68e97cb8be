/*
 * Toggles the video preview on a confirmed single tap, but only while the trim tab is active.
 */
package com.weldetra.android.video.videoeditor.trimmer

import android.view.GestureDetector
import android.view.MotionEvent
import com.weldetra.log.Blaster

class PlaybackGestureListener(
    private val activity: VideoTrimmerActivity,
) : GestureDetector.SimpleOnGestureListener() {

  override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
    // don't perform action if image tab is selected
    if (activity.viewModel.timeLineValue.value != 0) return true
    Blaster.e("button_click_ugc_video_edit_video_preview", null)
    activity.togglePlayback()
    return true
  }
}
