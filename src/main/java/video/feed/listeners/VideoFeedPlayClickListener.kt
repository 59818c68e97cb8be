/*
 * Handles taps on a video feed item. Mode 0 only swaps the cover and play prompt for the video
 * layout and overlay, and any other mode starts the holder's player.
 */
package video.feed.listeners

import android.view.View
import com.weldetra.android.video.videolist.VideoFeedItemHolder

class VideoFeedPlayClickListener(
    private val holder: VideoFeedItemHolder,
    private val mode: Int // 0 : tap to play, otherwise : play
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (mode) {
      0 -> {
        holder.binding.videoLayout.visibility = View.VISIBLE
        holder.binding.videoOverlay.visibility = View.VISIBLE
        holder.binding.coverLayout.visibility = View.GONE
        holder.binding.playPrompt.visibility = View.GONE
      }
      else -> {
        // Does nothing when the holder has no playerController.
        holder.playerController?.apply {
          playWhenReady = true
          resumeIfNeed()
        }
      }
    }
  }
}
