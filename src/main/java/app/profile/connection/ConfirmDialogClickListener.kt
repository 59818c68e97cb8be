/*
 * Handles the confirm button of the Google Fit or Samsung Health connect dialog; which one depends
 * on the public constructor that built the listener. Google Fit is marked connected and announced
 * by an event, while Samsung Health is connected through the activity's connector.
 */
package app.profile.connection

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.weldetra.android.event.ConnectGoogleFitEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity
import com.weldetra.log.Blaster

class ConfirmDialogClickListener private constructor(
  private val kind: Int,
  private val dialog: AlertDialog,
  private val activity: ThirdPartyConnectionActivity
) : View.OnClickListener {
  // Confirms the Google Fit connection
  constructor(activity: ThirdPartyConnectionActivity, dialog: AlertDialog) : this(0, dialog, activity)

  // Confirms the Samsung Health connection
  constructor(dialog: AlertDialog, activity: ThirdPartyConnectionActivity) : this(1, dialog, activity)

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        // The preference is set before the switch, so a toggle listener that compares the two sees
        // no change.
        activity.userPrefs.googleFitConnection = true
        activity.binding.googleFitSwitch.isChecked = true
        Blaster.logEvent("android_google_fit_connect", null)
        dialog.dismiss()
        Train.getInstance().post(ConnectGoogleFitEvent())
      }
      else -> {
        dialog.dismiss()
        val connector = activity.samsungHealthConnector
        // If already connected, the connected handling runs directly instead of connecting again;
        // the Samsung preference is not written here.
        if (connector.dataManager.connected) {
          connector.dataManager.onConnected()
        } else {
          connector.dataManager.healthDataStore.connectService()
        }
      }
    }
  }
}
