package actions

import android.app.Activity
import android.widget.Toast
import com.weldetra.android.prima.gdpr.GDPRActivity
import com.weldetra.android.trion.rest.JsonResponse
import rx.functions.Action1

/**
 * Takes the reply of a request an activity made; the case picks the activity and what is done.
 * Case 3: the GDPR terms were accepted, unless the server refused, whose message is shown.
 */
class ActivityActions(val activity: Activity, val case: Int) : Action1<Any?> {

  override fun call(t: Any?) {
    when (case) {
      3 -> {
        val response = t as JsonResponse
        if (response.rc == 0) {
          (activity as GDPRActivity).onAccepted()
        } else if (!response.message.isNullOrEmpty()) {
          Toast.makeText(activity, response.message, Toast.LENGTH_LONG).show()
        }
      }
    }
  }
}
