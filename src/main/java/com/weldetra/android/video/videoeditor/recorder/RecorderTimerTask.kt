/*
 * Runs on the Timer's background thread and posts each tick to the bar's UI thread.
 */
package com.weldetra.android.video.videoeditor.recorder

import android.widget.TextView
import java.util.TimerTask

internal class RecorderTimerTask(private val bar: RecordProgressBar, private val timer: ProgressTimer, private val timeView: TextView) : TimerTask() {
  override fun run() {
    bar.post(RecorderTickRunnable(timer, timeView, bar))
  }
}
