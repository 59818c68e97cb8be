/*
 * Handles taps on the trimmer screen's controls, with the constructor's action code choosing what
 * a tap does. CLOSE stops playback and finishes the activity. DONE pauses the preview and starts a
 * save of the current trim range, using the cover frame picked on the cover timeline. Every other
 * code switches the view model's timeLineValue between the trim tab (0) and the cover tab (1).
 */
package com.weldetra.android.video.videoeditor.trimmer

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.trimmer.videoprocessor.util.Progress
import com.weldetra.android.video.videoeditor.trimmer.views.TimeLineView
import com.weldetra.log.Blaster

class ControlClickListener(
    private val activity: VideoTrimmerActivity,
    private val action: Int,
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      CLOSE -> {
        activity.findViewById<VideoView>(R.id.mVideoView).stopPlayback()
        activity.findViewById<RelativeLayout>(R.id.loadingView).visibility =
            View.GONE
        activity.finish()
      }

      DONE -> {
        Blaster.e("button_click_ugc_video_edit_video_done", null)

        // Without a trim range the tap does nothing at all, and the loading view is not shown.
        val range = activity.viewModel.trimRangeData.value ?: return
        activity.findViewById<RelativeLayout>(R.id.loadingView).visibility =
            View.VISIBLE
        activity.findViewById<ImageView>(R.id.mPlayView).visibility =
            View.VISIBLE
        activity.findViewById<VideoView>(R.id.mVideoView).pause()

        // The cover time is the start time of the frame at the cover timeline's selected position,
        // measured within the current trim range.
        val coverImageMs =
            activity.findViewById<TimeLineView>(R.id.mCoverTimeLineView).run {
              getFrameStartMs(selectedPos, range)
            }
        val info = activity.viewModel.sourceInfoData.value ?: return
        // The save's progress reports into the view model's progressData, which the activity
        // observes for the progress bar.
        val progress = Progress(activity.viewModel.progressData).apply { pushChild(1f) }
        activity.viewModel.save(
            trimRange = range,
            progress = progress,
            startAtMs = coverImageMs,
            sourceInfo = info,
        )
      }

      TRIM_TAB -> {
        Blaster.e("button_click_ugc_video_edit_video_slice", null)
        activity.viewModel.timeLineValue.value = 0
      }

      else -> {
        // Any action code other than 0, 1 or 2 lands here and selects the cover tab.
        Blaster.e("button_click_ugc_video_edit_video_cover", null)
        activity.viewModel.timeLineValue.value = 1
      }
    }
  }

  companion object {
    const val CLOSE = 0
    const val DONE = 1
    const val TRIM_TAB = 2
  }
}
