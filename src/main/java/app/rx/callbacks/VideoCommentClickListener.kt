/*
 * Opens the comments screen for one video topic and logs a click event; the 0 branch and the
 * default branch run the same two calls, so the value of action does not change the behaviour.
 */
package app.rx.callbacks

import android.view.View
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.video.VideoListActivity
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.log.Blaster

class VideoCommentClickListener(
  val activity: VideoListActivity,
  val video: VideoTopic,
  val action: Int)
  : View.OnClickListener {

  override fun onClick(view: View?) {
    when (action) {
      0 -> {
        NativeNavigatorUtil.openTopicComments(activity, video.id)
        Blaster.e("button_click_ugc_video_comment", null)
      }
      else -> {
        NativeNavigatorUtil.openTopicComments(activity, video.id)
        Blaster.e("button_click_ugc_video_comment", null)
      }
    }
  }
}
