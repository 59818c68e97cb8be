/*
 * When a frame is picked on the cover timeline, converts its position into a start time within the
 * current trim range and has the activity render that cover image.
 */
package com.weldetra.android.video.videoeditor.trimmer

import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.trimmer.views.TimeLineView

internal class CoverImageSelectedListener(
    private val activity: VideoTrimmerActivity,
) : TimeLineView.OnImageSelectedListener {

  override fun onImageSelected(selectedPos: Int) {
    // Picks are ignored until a trim range exists.
    val range = activity.viewModel.trimRangeData.value ?: return
    activity.updateCoverImage(
        ms = activity.findViewById<TimeLineView>(
            R.id.mCoverTimeLineView,
        ).getFrameStartMs(
            selectedPos,
            range,
        ),
    )
  }
}
