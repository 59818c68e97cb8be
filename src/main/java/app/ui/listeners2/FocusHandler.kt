/*
 * Reacts to focus changes, with type choosing how target is cast: 0 for a VerifyCodeView, 1 for an
 * AlertDialog, and any other value for a MedicationDetailActivity. The cast happens on every
 * event, so a type that does not match its target throws a ClassCastException.
 */
package app.ui.listeners2

import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.weldetra.android.prime.R
import com.weldetra.android.prime.ui.widget.VerifyCodeView
import com.weldetra.android.ui.medication.MedicationDetailActivity
import com.weldetra.log.Blaster
import com.google.android.material.textfield.TextInputEditText

/**
 * Focus listener shared by several screens; [type] selects how [target] reacts.
 */
class FocusHandler(val target: Any, val type: Int) : View.OnFocusChangeListener {

	override fun onFocusChange(v: View?, hasFocus: Boolean) {
		when(type) {
			0 -> {
				val b = target as VerifyCodeView
				if (hasFocus) {
					// With pendingCount at 0 the security-check event is reported, and otherwise
					// the mobile-authentication one, with the phone sent as page_source.
					val page = if (b.pendingCount == 0) "button_click_mfa_security_check_input_code" else "button_click_mfa_authentication_mobile_input_code"
					Blaster.b(page, "page_source", b.phone)
					// Gaining focus resets the underline to grey and clears any error text shown
					// earlier.
					b.findViewById<TextInputEditText>(R.id.verifyCodeEdit).setBackgroundResource(R.drawable.bg_input_underline_1dp_grey)
					b.findViewById<TextView>(R.id.errorMessage).text = ""
				}
			}
			1 -> {
				val b = target as AlertDialog
				if (hasFocus) {
					// Throws if the dialog has no window yet.
					b.window!!.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
				}
			}
			else -> {
				val b = target as MedicationDetailActivity
				// The name is checked only when the field loses focus.
				if (!hasFocus) {
					b.validateMedicineName()
				}
			}
		}
	}
}
