/*
 * One checked-change listener serves three switches picked by kind. The three untyped fields are
 * cast per kind, so mismatched arguments throw ClassCastException on the first change. The two
 * connection kinds act only when the switch disagrees with the stored preference: turning a switch
 * on opens the connect dialog, while turning it off clears the preference, logs the change and
 * shows a message. The reminder kind keeps a reminder's mother flag in step with its switch.
 */
package app.profile.connection

import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import com.weldetra.android.R
import com.weldetra.android.databinding.MeHealthProfileBinding
import com.weldetra.android.roomdb.entity.ReminderV27
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.medication.MedicationDetailActivity
import com.weldetra.android.ui.profile.ThirdPartyConnectionHelper
import com.weldetra.log.Blaster

// kind 0: Google Fit switch, 1: Samsung Health switch, else: medication reminder switch
class HelperToggleListener(
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    when (kind) {
      0 -> {
        val helper = first as ThirdPartyConnectionHelper
        val activity = second as BaseActivity
        val binding = third as MeHealthProfileBinding
        val oldChecked = helper.userPrefs.googleFitConnection
        // Does nothing when the preference already matches, for example after a dialog handler has
        // set both the preference and the switch.
        if (isChecked != oldChecked) {
          if (isChecked) {
            helper.showGoogleFitDialog(activity, binding)
          } else {
            // Only turning off writes the preference; turning on leaves it unchanged.
            helper.userPrefs.googleFitConnection = false
            Blaster.logEvent("android_google_fit_disconnect", null)
            activity.showMessageRes(R.string.google_fit_disconnected, Toast.LENGTH_SHORT)
          }
        }
      }
      1 -> {
        val helper = first as ThirdPartyConnectionHelper
        val activity = second as BaseActivity
        val binding = third as MeHealthProfileBinding
        val oldChecked = helper.userPrefs.samsungHealthConnection
        if (isChecked != oldChecked) {
          if (isChecked) {
            helper.showSamsungHealthDialog(activity, binding)
          } else {
            helper.userPrefs.samsungHealthConnection = false

            Blaster.logEventWithParam("button_click_connect_samsung_health", "switch_on", "0")
            activity.showMessageRes(R.string.samsung_health_disconnected, Toast.LENGTH_SHORT)
          }
        }
      }
      else -> {
        val activity = first as MedicationDetailActivity
        val motherNotifySwitch = second as SwitchCompat
        // This is a nullable cast, so a null reminder makes the switch do nothing.
        val reminder = third as ReminderV27?
        if (reminder != null) {
          // Reads the switch itself rather than isChecked. For example, with the switch on and the
          // reminder off, the reminder is set on, saved and logged as edited.
          if (motherNotifySwitch.isChecked != reminder.isMotherOn()) {
            reminder.setMotherOn(motherNotifySwitch.isChecked)
            activity.reminderHelper.updateReminder(reminder)
            activity.logReminderEdited(reminder)
          }
        }
      }
    }
  }
}
