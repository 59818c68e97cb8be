/*
 * Handles clicks on the video posting screen, with action choosing the behaviour: submitting the
 * post, previewing the recorded file, or opening the topic or group chooser. Submitting reads the
 * title, topics and selected group from the activity and runs an Rx chain that requests an upload
 * URL and then passes it, with the topic tags, to further steps. The choosers are started with
 * startActivityForResult using the activity's own request codes.
 */
package app.rx.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.activity.listeners.LoadingViewHider
import app.click.ResultDispatcher
import app.dispatch.CallbackDispatcher
import app.home.observers.LoggingErrorHandler
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.android.video.ChooseGroupActivity
import com.weldetra.android.video.ChooseTopicActivity
import com.weldetra.android.video.PostVideoActivity
import com.weldetra.android.video.VideoPreviewActivity
import rx.Observable
import rx.internal.operators.OperatorDoAfterTerminate
import java.io.File

class PostVideoClickListener(
  val activity: PostVideoActivity,
  val action: Int)
  : View.OnClickListener {

  override fun onClick(view: View?) {
    when (action) {
      0 -> {
        // A blank or whitespace-only title, an empty topic list or no selected group makes this
        // click do nothing, with no message shown.
        val text = activity.findViewById<EditText>(R.id.topicTitle).text.toString()
        // Posting needs a title, at least one topic and a chosen group
        if (!text.trim().isBlank() && activity.topics.isNotEmpty()
            && activity.selectedGroup != null) {
          val loadingView = activity.findViewById<FrameLayout>(R.id.loadingLayout)
          loadingView.visibility = View.VISIBLE
          val categories = activity.topics.map { it.tag }
          // OperatorDoAfterTerminate calls LoadingViewHider after either completion or error, and
          // errors go to videoListErrorLogger instead of the success handler.
          activity.videoApi.getUploadUrl("video/mp4")
          .map(CallbackDispatcher(activity, 29))
          .flatMap { ResultDispatcher(activity, categories, 9).apply(it) }
          .compose(RXUtils.applySchedulers())
          .compose(ResultDispatcher(activity, ActivityLifeCycleEvent.PAUSE, 5))
          .lift(OperatorDoAfterTerminate(LoadingViewHider(activity, 7)))
          .subscribe(ResultDispatcher(activity, 26)::onResult, LoggingErrorHandler.videoListErrorLogger::call)
        }
      }
      1 -> {
        // The preview screen receives a file URI built from videoPath, under the URI extra.
        val parsedUri = Uri.fromFile(File(activity.videoPath))
        val selIntent = Intent(activity, VideoPreviewActivity::class.java)
        selIntent.putExtra("URI", parsedUri)
        activity.startActivity(selIntent)
      }
      2 -> {
        val intent = Intent(activity, ChooseTopicActivity::class.java)
        intent.putExtra("topics", activity.topics)
        activity.startActivityForResult(intent, activity.topicsRequestCode)
      }
      else -> {
        val intent = Intent(activity, ChooseGroupActivity::class.java)
        activity.startActivityForResult(intent, activity.groupRequestCode)
      }
    }
  }
}
