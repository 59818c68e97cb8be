/*
 * Mirrors Samsung Health connection events into the stored flag, the profile screen's Samsung
 * switch and a "switch_on" analytics event. Failure and permission denial both turn the flag and
 * switch off and send "0". A connection with every permission turns them on and sends "1".
 */
package com.weldetra.android.ui.profile

import com.weldetra.android.databinding.MeHealthProfileBinding
import com.weldetra.android.ui.profile.samsung.SFlowDataManager
import com.weldetra.log.Blaster
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult

class SamsungConnectionCallback(private val helper: ThirdPartyConnectionHelper,
                                private val binding: MeHealthProfileBinding)
    : SFlowDataManager.ConnectionStatusCallback {

  override fun onConnectionFailed2(result: HealthConnectionErrorResult) {
    helper.userPrefs.samsungHealthConnection = false
    binding.switchSamsungHealth.isChecked = false
    Blaster.b("button_click_connect_samsung_health", "switch_on", "0")
  }

  override fun onPermissionDenied() {
    helper.userPrefs.samsungHealthConnection = false
    binding.switchSamsungHealth.isChecked = false
    Blaster.b("button_click_connect_samsung_health", "switch_on", "0")
  }

  override fun onConnected() {
    // The flag is set before the switch is checked. The switch listener opens the connect dialog
    // only while the flag is false, so checking the switch here does not reopen it.
    helper.userPrefs.samsungHealthConnection = true
    binding.switchSamsungHealth.isChecked = true
    Blaster.b("button_click_connect_samsung_health", "switch_on", "1")
  }

  override fun onDisconnected() {

  }
}
