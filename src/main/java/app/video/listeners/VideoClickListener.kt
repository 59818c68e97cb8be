/*
 * Runs one of five click actions chosen by kind, casting context to the type that kind expects.
 * Kind 0 finishes the full-screen player with its result, 1 toggles the player controls, 2
 * finishes the list activity, 3 clears and focuses the search box, and any other kind opens the
 * post screen. A context of the wrong type for its kind throws ClassCastException.
 */
package app.video.listeners

import android.view.View
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.dailymotion.android.player.sdk.PlayerWebView
import com.weldetra.android.prime.R
import com.weldetra.android.utils.DeviceUtil
import com.weldetra.android.video.dailymotion.DailyMotionFullScreenActivity
import com.weldetra.android.video.dailymotion.DailyMotionVideoHolder
import com.weldetra.android.video.dailymotion.DailyMotionVideoListActivity
import com.weldetra.android.video.videoeditor.melrero.SearchChannelFragment
import com.weldetra.android.video.videolist.VideoListActivity2
import com.weldetra.android.video.videopost.MelreRoForPostActivity
import com.weldetra.log.Blaster

class VideoClickListener(val context: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
      when (kind) {
          0 ->
              (context as DailyMotionFullScreenActivity).finishWithResult()

          1 -> {
              // With no player web view, the click does nothing.
              val player: PlayerWebView? = (context as DailyMotionVideoHolder).playerWebView
              player?.f("toggle-controls")
          }

          2 ->
              (context as DailyMotionVideoListActivity).finish()

          3 -> {
              val fragment: Fragment = context as SearchChannelFragment
              (fragment.view?.findViewById<View>(R.id.searchEditText) as EditText).setText("")
              // The keyboard is shown only when the search box actually takes focus.
              if ((fragment.view?.findViewById<View>(R.id.searchEditText) as EditText).requestFocus()) {
                  DeviceUtil.showKeyboard(fragment.activity)
              }
          }

          else -> {
              // A missing tag is sent as an empty string; 100 is the request code
              // returned to this activity's result handler.
              val activity = context as VideoListActivity2
              activity.startActivityForResult(
                  MelreRoForPostActivity.newIntent(activity,
                      activity.tag ?: "",
                      "playlist"
                  ),
                  100
              )
              // The click is logged after the post screen has been started.
              Blaster.logEvent("button_click_add_your_vlog", "page_source", "playlist")
          }
      }
  }
}
