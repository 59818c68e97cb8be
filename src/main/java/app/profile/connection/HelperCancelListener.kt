/*
 * Works like the activity's cancel listener but on a ThirdPartyConnectionHelper and its
 * MeHealthProfileBinding: cancelling turns off Google Fit for kind 0 and Samsung Health otherwise.
 */
package app.profile.connection

import android.content.DialogInterface
import com.weldetra.android.databinding.MeHealthProfileBinding
import com.weldetra.android.ui.profile.ThirdPartyConnectionHelper
import com.weldetra.log.Blaster

class HelperCancelListener(
  private val helper: ThirdPartyConnectionHelper,
  private val binding: MeHealthProfileBinding,
  private val kind: Int
) : DialogInterface.OnCancelListener {
  override fun onCancel(di: DialogInterface) {
    when (kind) {
      0 -> {
        helper.userPrefs.googleFitConnection = false
        binding.googleFitToggle.isChecked = false
      }
      else -> {
        helper.userPrefs.samsungHealthConnection = false
        binding.samsungToggle.isChecked = false

        // Only the Samsung path also logs the switch being turned off, with switch_on set to "0".
        Blaster.logEventWithParam("button_click_connect_samsung_health", "switch_on", "0")
      }
    }
  }
}
