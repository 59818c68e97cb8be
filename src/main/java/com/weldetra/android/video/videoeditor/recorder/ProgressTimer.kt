package com.weldetra.android.video.videoeditor.recorder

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
}
