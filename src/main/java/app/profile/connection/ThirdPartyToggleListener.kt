/*
 * Reacts to the Google Fit switch (kind 0) or the Samsung Health switch on the connection
 * activity. It compares the new state with the stored preference, so code-driven updates that
 * already match it are ignored.
 */
package app.profile.connection

import android.widget.CompoundButton
import android.widget.Toast
import com.weldetra.android.R
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity
import com.weldetra.log.Blaster

class ThirdPartyToggleListener(
  private val activity: ThirdPartyConnectionActivity,
  private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    when (kind) {
      0 -> {
        val oldChecked = activity.userPrefs.googleFitConnection
        if (isChecked != oldChecked) {
          // Turning on only opens the dialog and leaves the preference false for now.
          if (isChecked) {
            activity.showGoogleFitDialog()
          } else {
            activity.userPrefs.googleFitConnection = false
            Blaster.logEvent("android_google_fit_disconnect", null)
            activity.showMessageRes(R.string.google_fit_disconnected, Toast.LENGTH_SHORT)
          }
        }
      }
      else -> {
        val oldChecked = activity.userPrefs.samsungHealthConnection
        if (isChecked != oldChecked) {
          if (isChecked) {
            activity.showSamsungHealthDialog()
          } else {
            // Example: the preference is true and the switch is turned off, so the preference is
            // cleared, logged with switch_on "0", and a disconnect message is shown.
            activity.userPrefs.samsungHealthConnection = false

            Blaster.logEventWithParam("button_click_connect_samsung_health", "switch_on", "0")
            activity.showMessageRes(R.string.samsung_health_disconnected, Toast.LENGTH_SHORT)
          }
        }
      }
    }
  }
}
