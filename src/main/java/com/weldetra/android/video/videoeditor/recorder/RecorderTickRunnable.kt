/*
 * Refreshes the time label and the progress bar once from the shared ProgressTimer, doing nothing
 * after the timer is paused.
 */
package com.weldetra.android.video.videoeditor.recorder

import android.widget.TextView

internal class RecorderTickRunnable(private val timer: ProgressTimer,
                                    private val timeView: TextView,
                                    private val progressBar: RecordProgressBar) : Runnable {
  override fun run() {
    if (!timer.stopped) {
      // Elapsed seconds in the current segment plus earlier segments, for example an offset of 10
      // with a start 5 s ago gives 15, shown as "0:15".
      val time = (System.currentTimeMillis() / 1000 + timer.timeOffset - timer.startSeconds).toInt()
      timeView.text = timer.formatTime(time)
      if (time > timer.maxDuration) progressBar.setProgress(timer.maxDuration)
      else progressBar.setProgress(time)
    }
  }
}
