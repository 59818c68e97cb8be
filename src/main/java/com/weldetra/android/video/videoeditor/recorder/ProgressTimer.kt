package com.weldetra.android.video.videoeditor.recorder

import android.widget.TextView
import java.text.DecimalFormat
import java.util.Timer

class ProgressTimer {
  val maxDuration = 900

  var timeOffset = 0
  var startSeconds = 0
  var timer: Timer? = null
  var stopped = false

  private val timeFormat = DecimalFormat("00")
  /**
   * Minutes are unpadded, seconds two digits: 125 gives "2:05".
   */
  fun formatTime(seconds: Int) = "${seconds / 60}:${timeFormat.format((seconds % 60))}"

  /**
   * Starts a segment: the time counts on from timeOffset, ticking once a second on the bar and the
   * label.
   */
  fun startRecorderTimer(bar: RecordProgressBar, timeView: TextView) {
    timer?.cancel()
    stopped = false
    startSeconds = (System.currentTimeMillis() / 1000).toInt()
    timer = Timer().also { it.schedule(RecorderTimerTask(bar, this, timeView), 0L, 1000L) }
  }

  /**
   * Stops ticking and carries the segment's seconds into timeOffset, so the next segment continues
   * from there; the bar and label keep the time reached.
   */
  fun pause(bar: RecordProgressBar, timeView: TextView) {
    if (stopped) return
    stopped = true
    timer?.cancel()
    timer = null
    timeOffset += (System.currentTimeMillis() / 1000).toInt() - startSeconds
    timeView.text = formatTime(timeOffset)
    bar.setProgress(if (timeOffset > maxDuration) maxDuration else timeOffset)
  }
}
