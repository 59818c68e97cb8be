/*
 * Waits until the timeline view has been laid out with a nonzero width. It then builds the
 * timeline frame data on the IO dispatcher and hands it to the view. The listener removes itself
 * on the first such layout, so the build runs once. Layouts with zero width are skipped and it
 * keeps listening.
 */
package com.weldetra.android.video.videoeditor.trimmer

import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.weldetra.android.video.videoeditor.trimmer.TrimVideoViewModel.TrimRange
import com.weldetra.android.video.videoeditor.trimmer.views.TimeLineView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateFramesListener(
    private val timeLineView: TimeLineView,
    private val activity: VideoTrimmerActivity,
    private val range: TrimRange,
) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    if (timeLineView.measuredWidth > 0) {
      timeLineView.viewTreeObserver.removeOnGlobalLayoutListener(this)
      activity.lifecycleScope.launch {
        val data = withContext(Dispatchers.IO) {
          // The measured size is read when the IO block runs, not when the layout callback fired.
          activity.viewModel.buildTimeLineData(
              trimRange = range,
              containerWidth = timeLineView.measuredWidth,
              containerHeight = timeLineView.measuredHeight,
              paddingHorizontal = timeLineView.dividerWidth,
          )
        }
        // The result is applied only if the activity is at least STARTED when the build finishes;
        // otherwise it is dropped.
        val isStarted = activity.lifecycle.currentState >= Lifecycle.State.STARTED
        if (isStarted) timeLineView.setData(data)
      }
    }
  }
}
