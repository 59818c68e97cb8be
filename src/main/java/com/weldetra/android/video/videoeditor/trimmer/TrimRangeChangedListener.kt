/*
 * Keeps the view model's trim range in step with the range seek bar. Thumb positions arrive as
 * percentages of the source duration and are turned into milliseconds. Moving the start thumb also
 * seeks the preview to the new start. Starting a drag stops the loop check and pauses playback.
 */
package com.weldetra.android.video.videoeditor.trimmer

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.trimmer.TrimVideoViewModel.TrimRange
import com.weldetra.android.video.videoeditor.trimmer.VideoTrimmerActivity.MessageHandler.Companion.SHOW_PROGRESS
import com.weldetra.android.video.videoeditor.trimmer.interfaces.OnRangeChangedListener
import com.weldetra.android.video.videoeditor.trimmer.views.RangeSeekBarView

class TrimRangeChangedListener(
    private val activity: VideoTrimmerActivity,
) : OnRangeChangedListener {

  override fun onRangeChanged(
      rangeSeekBarView: RangeSeekBarView,
      leftThumb: Int,
      percentage: Float,
  ) {
    // Thumb moves are dropped until both the source info and a trim range are loaded.
    val sourceDuration = activity.viewModel.sourceInfoData.value?.durationMs ?: return
    val trimRange = activity.viewModel.trimRangeData.value ?: return
    when (leftThumb) {
      0 -> {
        // For example, percentage 25 on a 40000 ms source gives startMs 10000, and the existing
        // endMs is kept.
        activity.viewModel.trimRangeData.value =
            TrimRange(
                startMs = (percentage * sourceDuration / 100).toInt(),
                endMs = trimRange.endMs,
            )
        activity.findViewById<VideoView>(R.id.mVideoView).seekTo(
            (percentage * sourceDuration / 100).toInt())
      }

      // Index 1 is the end thumb; this only moves the end and does not seek. Any other thumb index
      // is ignored.
      1 -> {
        activity.viewModel.trimRangeData.value =
            TrimRange(
                startMs = trimRange.startMs,
                endMs = (percentage * sourceDuration / 100).toInt(),
            )
      }
    }
  }

  override fun onStartTracking(rangeSeekBarView: RangeSeekBarView) {
    // Removing the pending SHOW_PROGRESS messages stops the handler's loop-back check while the
    // user drags.
    activity.mVideoMessageHandler.removeMessages(SHOW_PROGRESS)
    activity.findViewById<VideoView>(R.id.mVideoView).pause()
    activity.findViewById<ImageView>(R.id.mPlayView).visibility = View.VISIBLE
  }

  override fun onStopTracking(rangeSeekBarView: RangeSeekBarView) {
    // do nothing
  }

  override fun onRangeFinished(rangeSeekBarView: RangeSeekBarView) {
    // do nothing
  }
}
