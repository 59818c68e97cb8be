/*
 * Reverts a connection when its dialog is cancelled: kind 0 turns Google Fit off, and any other
 * kind turns Samsung Health off.
 */
package app.profile.connection

import android.content.DialogInterface
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity
import com.weldetra.log.Blaster

class ConnectionCancelListener(
  private val activity: ThirdPartyConnectionActivity,
  private val kind: Int
) : DialogInterface.OnCancelListener {
  override fun onCancel(di: DialogInterface) {
    when (kind) {
      0 -> {
        // The preference is cleared before the switch is unchecked, so a listener comparing the
        // two sees no change.
        activity.userPrefs.googleFitConnection = false
        activity.binding.googleFitSwitch.isChecked = false
      }
      else -> {
        activity.userPrefs.samsungHealthConnection = false
        activity.binding.samsungConnectTitleSwitch.isChecked = false

        Blaster.logEventWithParam("button_click_connect_samsung_health", "switch_on", "0")
      }
    }
  }
}
