/*
 * Handles either the mute toggle or the reply action for a video topic. The mode decides the
 * owner's expected type: a PlayerControllerV2 for mode 0 and a VideoListFragment otherwise, with a
 * ClassCastException on a mismatch.
 */
package video.feed.listeners

import android.view.View
import android.widget.ImageView
import com.facebook.react.bridge.Arguments
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.Train
import com.weldetra.android.video.ads.PlayerControllerV2
import com.weldetra.android.video.events.PlayerMuteEvent
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.android.video.videolist.VideoListFragment

class VideoMuteOrReplyClickListener(
  private val owner: Any,
  private val topic: VideoTopic,
  private val mode: Int
) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (mode) {
      // toggleMute returns the new mute state. That state picks the icon for the clicked view,
      // which must be an ImageView, and is posted with the topic id.
      0 -> (owner as PlayerControllerV2).toggleMute().let { isMute ->
        (view as ImageView).setImageResource(if (isMute) R.drawable.ic_mute else R.drawable.ic_unmute)
        Train.getInstance().post(PlayerMuteEvent(isMute, topic.id))
      }
      else -> {
        val fragment = owner as VideoListFragment

        // start reply
        val videoMap = Arguments.createMap().apply {
          // The id is stored as a string inside a nested topic map, next to the title.
          putString("id", topic.id.toString())
        }

        val title = topic.title
        val routeData = Arguments.createMap().apply {
          putString("title", title)
          putMap("topic", videoMap)
        }
        RNShellActivity.start(
          fragment.context, "/community/reply/create", routeData, Arguments.createMap()
        )
        fragment.pendingVideoId = topic.id
      }
    }
  }
}
