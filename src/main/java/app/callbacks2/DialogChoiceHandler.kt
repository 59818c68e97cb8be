/*
 * Handles a dialog choice in one of three modes set by always, casting parent and map to the types
 * each mode needs: 0 starts password recovery from a typed email, 1 leaves the existing-email step
 * of onboarding, and any other value deletes a video topic from the list and from the server.
 */
package app.callbacks2

import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.Toast
import app.chart.compose.ComposeLayoutHelper
import app.rx.callbacks.VideoResponseHandler
import com.weldetra.android.R
import com.weldetra.android.event.SignupClearEmailEvent
import com.weldetra.android.trion.base.BaseApplication
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.ui.SignInActivity
import com.weldetra.android.ui.signup.BoardingGate
import com.weldetra.android.utils.EmailAddressUtil
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.android.video.videolist.VideoListFragment
import com.weldetra.log.Blaster
import com.google.gson.JsonObject
import rx.Observable
import java.util.HashMap

class DialogChoiceHandler(
    val parent: Any,
    val map: Any,
    val index: Int,
    val always: Int
) : DialogInterface.OnClickListener {

  /**
   * The arguments are reordered: video becomes map, index stays index, and always is fixed at 2 so
   * the delete branch runs.
   */
  constructor(fragment: VideoListFragment, index: Int, video: VideoTopic) : this(fragment, video, index, 2)

  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    // parent is a SignInActivity, a BoardingGate, or a VideoListFragment
    when (always) {
      0 -> {
        val activity = parent as SignInActivity
        val email = (map as AutoCompleteTextView).text.toString()
        if (EmailAddressUtil.isValidEmail(email)) {
          activity.pendingEmail = email
          // pendingEmail is stored before recoverPassword is called; the typed text is validated
          // as is, without trimming.
          activity.recoverPassword(email, index)
        } else {
          activity.showToast(R.string.error_invalid_email_address, Toast.LENGTH_SHORT)
        }
      }
      1 -> {
        val gate = parent as BoardingGate
        val params = map as HashMap<String, String>
        // Writes into the caller's map, so the caller also sees the added type entry.
        params["type"] = "use_another_email"
        gate.onboardingUserPrefs.logSignUpEvent("button_click_onboarding_email_existing", params)
        gate.onboardingUserPrefs.email = ""
        // Index 1 goes back a screen; any other index stays and posts SignupClearEmailEvent on the
        // application's train.
        if (index == 1) {
          gate.onBackPressed()
        } else {
          (gate.applicationContext as BaseApplication).train.post(SignupClearEmailEvent())
        }
      }
      else -> {
        val fragment = parent as VideoListFragment
        val video = map as VideoTopic
        val adapter = fragment.adapter
        // The row leaves the list before notifyItemRemoved so the adapter data matches the
        // notification, and an index outside the list throws IndexOutOfBoundsException. The row is
        // removed before the delete request finishes, and the error handler only logs.
        adapter.topics.removeAt(index)
        adapter.notifyItemRemoved(index)
        adapter.deletedCount++
        val observable: Observable<JsonDataResponse<JsonObject>> = fragment.videoApi.delete(video.id)
        (ComposeLayoutHelper.applyRxFunc(observable, observable) as Observable<*>)
            .subscribe(VideoResponseHandler.videoResponseNoop) { VideoResponseHandler.videoErrorLogger.call(it) }
        Blaster.logEventWithParams(
            "button_click_ugc_video_more_button", "topic_id", video.id.toString(), "type",
            "delete"
        )
      }
    }
  }
}
