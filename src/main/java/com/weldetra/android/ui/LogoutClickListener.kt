/*
 * Handles a logout tap in settings by checking the user's data protection flag first: with it off
 * the activity logs out at once, and with it on an analytics event is logged and a warning dialog
 * is shown instead.
 */
package com.weldetra.android.ui

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.R
import com.weldetra.log.Blaster
import com.weldetra.android.fertility.review.ReviewDialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LogoutClickListener(private val activity: SettingsActivity) : DebouncingOnClickListener() {
  override fun doClick(v: View) {
    activity.run {
      // In this branch nothing is logged out here; only the dialog's continue button, which hands
      // code 3 to SettingsDialogClickListener, can lead further.
      if (userPrefs.hasDataProtection) {
        Blaster.logEvent("page_impression_offline_mode_function_not_work", "action", "logout")
        MaterialAlertDialogBuilder(this, R.style.Theme_Glow_Dialog_Warning)
          .setTitle(R.string.data_protection_warning_log_out_title)
          .setMessage(R.string.data_protection_warning_log_out)
          .setPositiveButton(R.string.action_continue, SettingsDialogClickListener(this, 3))
          .setNegativeButton(R.string.action_cancel, ReviewDialogClickListener.settingsDismissClick)
          .show()
      } else {
        logout()
      }
    }
  }
}
