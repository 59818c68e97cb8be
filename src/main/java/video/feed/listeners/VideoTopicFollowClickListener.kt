/*
 * Posts a FOLLOW or UNFOLLOW VideoListActionEvent for a topic on the Train singleton when tapped.
 * Mode 0 means unfollow and every other value means follow.
 */
package video.feed.listeners

import android.view.View
import android.widget.Button
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.events.VideoListActionEvent
import com.weldetra.android.video.events.VideoListActionType
import com.weldetra.android.video.rest.VideoTopic

class VideoTopicFollowClickListener(
    private val topic: VideoTopic,
    private val position: Int,
    private val button: Button,
    private val mode: Int // 0: unfollow, otherwise follow
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (mode) {
      // The anchor view is the result of findViewById on the button itself. Since a Button has no
      // children, this is that button when its id is buttonFollow and null otherwise.
      0 -> {
        // Unfollow
        Train.getInstance().post(VideoListActionEvent(
            topic, position, VideoListActionType.UNFOLLOW, button.findViewById<Button>(R.id.buttonFollow)))
      }
      else -> {
        // Follow
        Train.getInstance().post(VideoListActionEvent(
            topic, position, VideoListActionType.FOLLOW, button.findViewById<Button>(R.id.buttonFollow)))
      }
    }
  }

}
