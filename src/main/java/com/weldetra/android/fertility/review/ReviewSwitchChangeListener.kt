/*
 * Handles on/off switch changes for several settings and review screens, where kind picks the type
 * target is cast to. Kinds 0 to 2 show the same anonymous-review confirmation dialog when switched
 * on, with buttons wired to listeners built around that screen. They then log or update loading
 * state for either position. Kind 3 blocks enabling ad personalization while a device-level
 * opt-out is on, and any other kind starts or turns off multi-factor authentication.
 */
package com.weldetra.android.fertility.review

import android.widget.CompoundButton
import app.click.ViewClickHandler
import com.weldetra.android.R
import com.weldetra.android.prime.mfa.ui.MFAIntroDialog
import com.weldetra.android.prime.ui.widget.IBASettingFragment
import com.weldetra.android.prime.ui.widget.MFASettingFragment
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import app.dialog.listener2.DialogClickListener
import timber.log.Timber

class ReviewSwitchChangeListener(val target: Any?, val kind: Int):
    CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
    when (kind) {
      0 -> {
        val target = this.target as ReviewActivity
        if (isChecked) {
          // Theme id 0 takes the dialog theme from the activity. The string named _no sits on the
          // positive button with DialogClickListener(target, 2). The string named _yes sits on the
          // negative button with reviewNoOpClick, whose branch does nothing.
          val dialog = MaterialAlertDialogBuilder(target, 0)
              .setTitle(R.string.fertility_review_anonymous_dialog_title)
              .setMessage(R.string.fertility_review_anonymous_dialog_message)
              .setPositiveButton(R.string.fertility_review_anonymous_dialog_no, DialogClickListener(target, 2))
              .setNegativeButton(R.string.fertility_review_anonymous_dialog_yes, ReviewDialogClickListener.reviewNoOpClick)
              .create()
          dialog.show()
        }
        // Runs for both positions, so switching off logs is_anonymous 0 without showing a dialog.
        Blaster.logEventWithThreeParams("button_click_pages_review_anonymous", "is_anonymous", if (isChecked) "1" else "0", "entity_uuid", target.entityUuid, "section_name", target.entityCategory)
      }
      1 -> {
        val target = this.target as ReviewGeneralFragment
        if (isChecked) {
          // context!! throws if the fragment is detached when the switch changes.
          val dialog = MaterialAlertDialogBuilder(target.context!!, 0)
              .setTitle(R.string.fertility_review_anonymous_dialog_title)
              .setMessage(R.string.fertility_review_anonymous_dialog_message)
              .setPositiveButton(R.string.fertility_review_anonymous_dialog_no, ReviewGeneralDialogClickListener(target, 0))
              .setNegativeButton(R.string.fertility_review_anonymous_dialog_yes, ReviewGeneralDialogClickListener(target, 1))
              .create()
          dialog.show()
        }
        // Called after the dialog is shown and for both positions; a null reviewManager skips it.
        target.reviewManager?.setLoading(isChecked)
      }
      2 -> {
        val target = this.target as ReviewTreatmentFragment
        if (isChecked) {
          val dialog = MaterialAlertDialogBuilder(target.context!!, 0)
              .setTitle(R.string.fertility_review_anonymous_dialog_title)
              .setMessage(R.string.fertility_review_anonymous_dialog_message)
              .setPositiveButton(R.string.fertility_review_anonymous_dialog_no, ReviewTreatmentDialogClickListener(target, 0))
              .setNegativeButton(R.string.fertility_review_anonymous_dialog_yes, ReviewTreatmentDialogClickListener(target, 1))
              .create()
          dialog.show()
        }
        target.reviewManager?.setLoading(isChecked)
      }
      3 -> {
        val target = this.target as IBASettingFragment
        Timber.d("onIBASwitchChanged $isChecked")

        // Comparing with true treats a null value as no device opt-out. If the opt-out is on and
        // the user switches on, the snackbar appears and the toggle resets to off without calling
        // userChangeIBA. Switching off always reaches userChangeIBA(false).
        if (target.privacyManager.googleIbaEnabled.value == true && isChecked) {
          val snackbar = Snackbar.make(target.binding!!.toggle, "You have set " +
              "\"Opt out of Ads Personalization\" in device settings. Turn it off first.", Snackbar.LENGTH_SHORT)
          snackbar.setAction("GO", ViewClickHandler(target, 12))
          snackbar.show()

          target.binding!!.toggle.isChecked = false
        } else {
          target.privacyManager.userChangeIBA(isChecked)
        }
      }
      else -> {
        val target = this.target as MFASettingFragment
        when {
          // The when has no else, so switching on while MFA is already enabled, or off while
          // already disabled, does nothing.
          isChecked && !target.mfaPrefs.isMfaEnabled() -> {
            Blaster.logEventWithTwoParams("button_click_mfa_switch", "page_source", "account_setting", "switch_on", "1")
            MFAIntroDialog().show(target.parentFragmentManager, "mfa intro")
            // Sets the switch to the stored state rather than the tap, so it returns to off while
            // isMfaEnabled() is still false.
            target.binding!!.toggle.isChecked = target.mfaPrefs.isMfaEnabled()
          }
          !isChecked && target.mfaPrefs.isMfaEnabled() -> {
            Blaster.logEventWithTwoParams("button_click_mfa_switch", "page_source", "account_setting", "switch_on", "0")
            target.turnOffMfa()
          }
        }
      }
    }
  }
}
