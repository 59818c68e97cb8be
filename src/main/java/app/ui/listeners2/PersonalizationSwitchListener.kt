/*
 * Handles two switches, with type 0 for the MFA switch and any other value for ads
 * personalization. Turning MFA on while it is off opens the intro dialog and sets the switch back
 * to the stored state, and turning it off while it is on calls turnOffMfa. Turning personalization
 * on while googleIbaEnabledLiveData is true shows a snackbar and forces the switch off; every
 * other change goes to userChangeIBA.
 */
package app.ui.listeners2

import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat

import app.click.ViewClickHandler

import com.weldetra.android.prime.R
import com.weldetra.android.prime.mfa.ui.MFAIntroDialog
import com.weldetra.android.prime.ui.widget.PersonalizationConfigFragment
import com.weldetra.log.Blaster
import com.google.android.material.snackbar.Snackbar

import timber.log.Timber

/**
 * Switch listener for the personalization settings; [type] 0 handles the MFA switch, any other
 * value the ads personalization switch.
 */
class PersonalizationSwitchListener(val fragment: PersonalizationConfigFragment, val type: Int) : CompoundButton.OnCheckedChangeListener {

	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
		when(type) {
			0 -> {
				// When the switch already matches the stored MFA state, neither branch runs.
				if (isChecked && !fragment.mfaPrefs.isMfaEnabled()) {
					Blaster.c("button_click_mfa_switch", "page_source", "account_setting", "switch_on", "1")
					val mfaIntroDialog = MFAIntroDialog()
					mfaIntroDialog.show(fragment.parentFragmentManager, "mfa intro")
					val view = fragment.view
					// Resetting the switch fires this listener again with isChecked false. Because
					// MFA is still off, the second condition fails, so nothing loops.
					view?.findViewById<SwitchCompat>(R.id.MFASwitch)!!.isChecked = fragment.mfaPrefs.isMfaEnabled()
				} else if (!isChecked && fragment.mfaPrefs.isMfaEnabled()) {
					Blaster.c("button_click_mfa_switch", "page_source", "account_setting", "switch_on", "0")
					fragment.turnOffMfa()
				}
			}
			else -> {
				Timber.d("onIBASwitchChanged $isChecked")
				// The `== true` test treats a null LiveData value as false.
				if (fragment.privacyManager.googleIbaEnabledLiveData.value == true && isChecked) {
					val mainActivityView = fragment.view
					val snackBar = Snackbar.make(mainActivityView?.findViewById(R.id.personalizeSwitch)!!,
							  "You have set \"Opt out of Ads Personalization\" in device settings. Turn it off first.",
							  Snackbar.LENGTH_SHORT)
					snackBar.setAction("GO", ViewClickHandler(fragment, 13))
					snackBar.show()
					val view = fragment.view
					// Setting the switch to false runs this listener again with isChecked false,
					// which reaches the else branch and calls userChangeIBA(false).
					view?.findViewById<SwitchCompat>(R.id.personalizeSwitch)!!.isChecked = false
				} else {
					fragment.privacyManager.userChangeIBA(isChecked)
				}
			}
		}
	}
}
