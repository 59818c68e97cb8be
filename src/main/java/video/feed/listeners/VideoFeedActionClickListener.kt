/*
 * Turns a tap on one of a video feed item's controls into a VideoListActionEvent posted on the
 * Train singleton. The mode picks both the action type and which view from the holder's binding
 * goes into the event, so each button needs its own instance. The clicked view passed to onClick
 * is not used.
 */
package video.feed.listeners

import android.view.View
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.events.VideoListActionEvent
import com.weldetra.android.video.events.VideoListActionType
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.android.video.videolist.VideoFeedItemHolder

class VideoFeedActionClickListener(
    private val topic: VideoTopic,
    private val position: Int,
    private val holder: VideoFeedItemHolder,
    private val mode: Int
    // 0: view profile
    // 1: vote
    // 2: view comments
    // 3: menu
    // otherwise: share
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (mode) {
      0 -> {
        Train.getInstance().post(VideoListActionEvent(topic, position, VideoListActionType.VIEW_PROFILE, holder.binding.avatar))
      }
      1 -> {
        Train.getInstance().post(VideoListActionEvent(topic, position, VideoListActionType.VOTE, holder.binding.voteButton))
      }
      2 -> {
        Train.getInstance().post(VideoListActionEvent(topic, position, VideoListActionType.VIEW_COMMENTS, holder.binding.commentButton))
      }
      3 -> {
        Train.getInstance().post(VideoListActionEvent(topic, position, VideoListActionType.MENU, holder.binding.menuButton))
      }
      else -> {
        Train.getInstance().post(VideoListActionEvent(topic, position, VideoListActionType.SHARE,holder.binding.shareButton))
      }
    }
  }
}
