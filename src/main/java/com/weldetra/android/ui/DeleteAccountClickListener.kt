/*
 * Shows a confirmation dialog when the delete-account control is tapped, with repeat taps filtered
 * by the debouncing base listener. Both buttons go to SettingsDialogClickListener on the same
 * activity, told apart only by the code passed: 1 for cancel, 2 for confirm.
 */
package com.weldetra.android.ui

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DeleteAccountClickListener(private val activity: SettingsActivity) : DebouncingOnClickListener() {
  override fun doClick(v: View) {
    activity.run {
      MaterialAlertDialogBuilder(this)
        .setTitle(R.string.setting_delete_account_warning_title)
        .setMessage(R.string.setting_delete_account_warning)
        .setNegativeButton(R.string.setting_delete_account_cancel, SettingsDialogClickListener(this, 1))
        .setPositiveButton(R.string.setting_delete_account_confirm, SettingsDialogClickListener(this, 2))
        .create()
        .show()
    }
  }
}
