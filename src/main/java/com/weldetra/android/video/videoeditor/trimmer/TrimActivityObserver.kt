/*
 * Routes each observed value to the trimmer activity's UI, with the constructor's type code
 * choosing the branch. Source info sets up the range seek bar, video view, both timelines and the
 * mode buttons. A mode value switches between the trim and cover tabs, and a process result
 * returns the trimmed video and finishes the activity. A progress fraction drives the circle bar,
 * a trim range sets the playback loop, and any other code takes a weakly held cover bitmap. Each
 * branch looks its views up by id on every call and does nothing for a null value.
 */
package com.weldetra.android.video.videoeditor.trimmer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.lifecycle.Observer
import app.rx.callbacks.GestureTouchListener
import app.trimmer.completion.MediaCompletionListener
import app.trimmer.listeners.VideoTrimmerErrorListener
import com.dinuscxj.progressbar.CircleProgressBar
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.trimmer.views.RangeSeekBarView
import com.weldetra.android.video.videoeditor.trimmer.views.TimeLineView
import com.weldetra.log.Blaster
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Observes the trimmer's data streams; [type] selects which value is handled.
 */
class TrimActivityObserver(
  val activity: VideoTrimmerActivity,
  val type: Int
) : Observer<Any?> {
  /**
   * The casts are unchecked. A value whose type does not match the branch chosen by type throws
   * ClassCastException, so each instance must observe only the stream its code expects.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onChanged(t: Any?) {
    when (type) {
      0 -> {
        val info = t as TrimVideoViewModel.SourceInfo?
        if (info != null) {
          val range = activity.viewModel.computeTrimRange(info.durationMs)
          val start = range.startMs
          val duration = info.durationMs
          // Thumb values are percentages of the whole video. For example, an end of 15000 ms in a
          // 60000 ms video gives 25.0. The division is in Float, so a zero duration yields NaN or
          // infinity instead of throwing.
          val endPercent = range.endMs * 100.0f / duration
          val rangeSeekBarId = R.id.mRangeSeekBarView
          activity.findViewById<RangeSeekBarView>(rangeSeekBarId).setThumbValue(0, start * 100.0f / duration)
          activity.findViewById<RangeSeekBarView>(rangeSeekBarId).setThumbValue(1, endPercent)
          val seekBar = activity.findViewById<RangeSeekBarView>(rangeSeekBarId)
          // This reads the thumb positions that the two setThumbValue calls above just produced,
          // so it must stay after them.
          seekBar.maxWidth = seekBar.thumbs[1].position - seekBar.thumbs[0].position
          // Both calls run before TrimRangeChangedListener is added below, so that listener is not
          // registered while they run.
          seekBar.onSeekStop(seekBar, 0, seekBar.thumbs[0].value)
          seekBar.onSeekStop(seekBar, 1, seekBar.thumbs[1].value)
          val videoViewId = R.id.mVideoView
          activity.findViewById<VideoView>(videoViewId).seekTo(range.startMs)
          val gestureDetector = GestureDetector(activity, PlaybackGestureListener(activity))
          activity.findViewById<VideoView>(videoViewId).setOnErrorListener(VideoTrimmerErrorListener(activity))
          activity.findViewById<VideoView>(videoViewId).setOnTouchListener(GestureTouchListener(gestureDetector, 1))
          val rangeSeekBar = activity.findViewById<RangeSeekBarView>(rangeSeekBarId)
          val rangeListener = TrimRangeChangedListener(activity)
          // The listener is appended rather than replacing the list, so each further SourceInfo
          // value adds another listener. The set* calls around it replace the previous handler
          // instead.
          rangeSeekBar.listeners.add(rangeListener)
          activity.findViewById<TimeLineView>(R.id.mCoverTimeLineView)
            .setOnImageSelectedListener(CoverImageSelectedListener(activity))
          activity.findViewById<VideoView>(videoViewId).setOnCompletionListener(MediaCompletionListener(activity, 1))
          activity.findViewById<RelativeLayout>(R.id.modeTrimButton).setOnClickListener(ControlClickListener(activity, 2))
          activity.findViewById<RelativeLayout>(R.id.modeCoverButton).setOnClickListener(ControlClickListener(activity, 3))
          val timeLineView = activity.findViewById<TimeLineView>(R.id.mTimeLineView)
          // The main timeline spans the whole source, from 0 to durationMs, not the computed trim
          // range. Its frames are loaded on a later global layout pass rather than now.
          val fullRange = TrimVideoViewModel.TrimRange(0, info.durationMs.toInt())
          timeLineView.viewTreeObserver
            .addOnGlobalLayoutListener(UpdateFramesListener(timeLineView, activity, fullRange))
        }
      }
      1 -> {
        val mode = t as Int?
        if (mode != null) {
          // Mode changes are ignored until a trim range has been published. Mode 0 shows the trim
          // tab, mode 1 shows the cover tab, and any other value changes nothing.
          val range = activity.viewModel.trimRangeData.value
          if (range != null) {
            if (mode != 0) {
              if (mode == 1) {
                Blaster.logEvent("page_impression_ugc_video_cover_video", null)
                // The colours are packed ARGB ints; white marks the selected tab.
                activity.findViewById<TextView>(R.id.sliceText).setTextColor(-10132123)
                activity.findViewById<ImageView>(R.id.sliceIcon).setColorFilter(-10132123)
                activity.findViewById<ImageView>(R.id.sliceIndicator).visibility = View.INVISIBLE
                activity.findViewById<TextView>(R.id.coverText).setTextColor(Color.WHITE)
                activity.findViewById<ImageView>(R.id.coverIcon).setColorFilter(Color.WHITE)
                activity.findViewById<ImageView>(R.id.coverIndicator).visibility = View.VISIBLE
                activity.findViewById<TimeLineView>(R.id.mTimeLineView).visibility = View.INVISIBLE
                val coverTimeLineId = R.id.mCoverTimeLineView
                activity.findViewById<TimeLineView>(coverTimeLineId).visibility = View.VISIBLE
                activity.findViewById<RangeSeekBarView>(R.id.mRangeSeekBarView).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.coverImageView).visibility = View.VISIBLE
                // togglePlayback is called only while the video is playing, so it is never called
                // for a video that is already stopped.
                if (activity.findViewById<VideoView>(R.id.mVideoView).isPlaying) {
                  activity.togglePlayback()
                }
                activity.findViewById<ImageView>(R.id.mPlayView).visibility = View.GONE
                activity.findViewById<TimeLineView>(coverTimeLineId).selectable = true
                val coverTimeLine = activity.findViewById<TimeLineView>(coverTimeLineId)
                // The ranges are compared with equals. A different range makes the cover timeline
                // reload its frames on its next layout. An unchanged range only refreshes the
                // cover image from the start time of the frame at selectedPos.
                if (range != coverTimeLine.selectedRange) {
                  val coverTimeLineView = activity.findViewById<TimeLineView>(coverTimeLineId)
                  coverTimeLineView.viewTreeObserver
                    .addOnGlobalLayoutListener(UpdateFramesListener(coverTimeLineView, activity, range))
                } else {
                  activity.updateCoverImage(
                    activity.findViewById<TimeLineView>(coverTimeLineId)
                      .getFrameStartMs(activity.findViewById<TimeLineView>(coverTimeLineId).selectedPos, range)
                  )
                }
              }
            } else {
              Blaster.logEvent("page_impression_ugc_video_trim_video", null)
              // This mirrors the cover branch. The main timeline only toggles between VISIBLE and
              // INVISIBLE and so keeps its layout space, while the cover timeline and seek bar use
              // GONE.
              activity.findViewById<TextView>(R.id.sliceText).setTextColor(Color.WHITE)
              activity.findViewById<ImageView>(R.id.sliceIcon).setColorFilter(Color.WHITE)
              activity.findViewById<ImageView>(R.id.sliceIndicator).visibility = View.VISIBLE
              activity.findViewById<TextView>(R.id.coverText).setTextColor(-10132123)
              activity.findViewById<ImageView>(R.id.coverIcon).setColorFilter(-10132123)
              activity.findViewById<ImageView>(R.id.coverIndicator).visibility = View.INVISIBLE
              activity.findViewById<TimeLineView>(R.id.mTimeLineView).visibility = View.VISIBLE
              activity.findViewById<TimeLineView>(R.id.mCoverTimeLineView).visibility = View.GONE
              activity.findViewById<RangeSeekBarView>(R.id.mRangeSeekBarView).visibility = View.VISIBLE
              activity.findViewById<ImageView>(R.id.mPlayView).visibility = View.VISIBLE
              activity.findViewById<ImageView>(R.id.coverImageView).visibility = View.GONE
            }
          }
        }
      }
      2 -> {
        val result = t as TrimVideoViewModel.ProcessVideoResult?
        if (result != null) {
          // The extras are written into the intent that started this activity, and that same
          // intent is returned with RESULT_OK.
          val intent = activity.intent
          intent.putExtra("VideoTrimmerActivity.videoPath", result.videoPath)
          intent.putExtra("VideoTrimmerActivity.lengthMS", result.durationMs)
          intent.putExtra("VideoTrimmerActivity.coverPath", result.coverPath)
          Timber.d("TrimVideo")
          Timber.d("trim result $result")
          activity.setResult(Activity.RESULT_OK, intent)
          activity.finish()
        }
      }
      3 -> {
        val progress = t as Float?
        if (progress != null) {
          val progressBarId = R.id.circleProgressBar
          val progressBar = activity.findViewById<CircleProgressBar>(progressBarId)
          val max = activity.findViewById<CircleProgressBar>(progressBarId).max.toFloat()
          // progress is a fraction of max. For example, 0.42 with max 100 gives 42, and toInt
          // drops the fraction, so 0.999 shows 99.
          progressBar.progress = (progress * max).toInt()
        }
      }
      4 -> {
        val range = t as TrimVideoViewModel.TrimRange?
        if (range != null) {
          val handler = activity.mVideoMessageHandler
          handler.loopStart = range.startMs
          handler.loopEnd = range.endMs
        }
      }
      else -> {
        // Any other type code takes a weak reference. If the reference is null or its bitmap has
        // been collected, the current cover image stays as it is.
        val reference = t as WeakReference<Bitmap?>?
        val bitmap = reference?.get()
        if (bitmap != null) {
          activity.findViewById<ImageView>(R.id.coverImageView).setImageBitmap(bitmap)
        }
      }
    }
  }
}
