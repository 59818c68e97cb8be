/*
 * Closes the activity on any click; variant 1, and every variant other than 0, first log their own
 * click event tagged with the activity's page source, while variant 0 only closes.
 */
package app.dorrenex

import android.view.View
import com.weldetra.android.ui.dorrenex.DorreNexActivity
import com.weldetra.log.Blaster

// The variant selects which button of the activity this listener serves.
class DorreNexClickListener(val activity: DorreNexActivity, val variant: Int) :
    View.OnClickListener {
  override fun onClick(view: View) {
    when (variant) {
      0 -> {
        activity.finish()
      }
      1 -> {
        Blaster.logEvent("button_click_baby_registry_already_registered", "page_source", activity.pageSource)
        activity.finish()
      }
      else -> {
        Blaster.logEvent("button_click_baby_registry_later", "page_source", activity.pageSource)
        activity.finish()
      }
    }
  }
}
