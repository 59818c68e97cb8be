/*
 * Dispatches clicks on the video list screen by action: closing it, starting the video picker,
 * toggling the like on the current video, or opening that video's author's profile.
 */
package app.rx.callbacks

import android.content.Intent
import android.view.View
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.video.VideoListActivity
import com.weldetra.android.video.videoeditor.PickVideoActivity
import com.weldetra.log.Blaster

class VideoListClickListener(
  val activity: VideoListActivity,
  val action: Int)
  : View.OnClickListener {

  override fun onClick(view: View?) {
    when (action) {
      0 -> activity.finish()
      1 -> {
        // The picked video comes back with request code 100.
        activity.startActivityForResult(Intent(activity, PickVideoActivity::class.java), 100)
        Blaster.e("button_click_ugc_video_add_your_video_flow", null)
      }
      2 -> {
        // The current video is found through its id at currentIndex in videoIds; if videoTopics
        // has no entry for that id, the click is ignored.
        val topic = activity.videoTopics.get(activity.videoIds.get(activity.currentIndex))
        if (null != topic) {
          // Passing the negated liked flag makes each tap flip the state, so a liked video becomes
          // unliked.
          activity.updateLike(topic, !topic.liked)
          Blaster.e("button_click_ugc_video_upvote_button",
            activity.buildEventParams(topic))
        }
      }
      3 -> {
        val topic = activity.videoTopics.get(activity.videoIds.get(activity.currentIndex))
        if (null != topic) {
          activity.updateLike(topic, !topic.liked)
          Blaster.e("button_click_ugc_video_upvote_button",
            activity.buildEventParams(topic))
        }
      }
      else -> {
        val topic = activity.videoTopics.get(activity.videoIds.get(activity.currentIndex))
        if (null != topic && !topic.isAnonymous) {
          NativeNavigatorUtil.openUserProfile(activity, topic.author.id)
        }
      }
    }
  }
}
