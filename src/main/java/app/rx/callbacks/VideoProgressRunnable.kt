/*
 * Runs on the video list screen either to refresh the playback progress bar, scheduling
 * activity.updateProgress again every 100 ms, or to hide the thumbnail image.
 */
package app.rx.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.weldetra.android.prime.R
import com.weldetra.android.video.VideoListActivity

class VideoProgressRunnable(
  val activity: VideoListActivity,
  val action: Int)
  : Runnable {
  override fun run() {
    when (action) {
      0 -> {
        activity.playedTime = activity.player.currentPosition.toFloat()
        // Played position over duration as a percentage; for example, 2500 of 10000 gives 25.
        val currentProgress = (activity.playedTime
          / activity.player.duration * 100).toInt()
        activity.findViewById<ProgressBar>(R.id.progressBar).progress = currentProgress
        activity.handler.postDelayed(activity.updateProgress, 100L)
      }
      1 -> activity.findViewById<ImageView>(R.id.thumbView).visibility = View.GONE
      else -> activity.findViewById<ImageView>(R.id.thumbView).visibility = View.GONE
    }
  }
}
