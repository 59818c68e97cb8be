/*
 * Reads the password typed into the given field when its button is clicked: an empty entry shows a
 * long toast asking for it, otherwise the password is kept on the activity and passed to
 * deleteAccount.
 */
package com.weldetra.android.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.weldetra.android.R
import com.weldetra.android.prime.ui.widget.OnSingleClickListener

class SettingsPasswordClickListener(private val activity: SettingsActivity,
                                                         private val passwordView: EditText) : OnSingleClickListener() {
  override fun onSingleClick(v: View) {
    val password = passwordView.text.toString()
    // Only zero-length text is rejected, so a password made of spaces still goes through.
    if (TextUtils.isEmpty(password)) {
      activity.showToast(R.string.settings_delete_account_confirm_password_check, Toast.LENGTH_LONG)
    } else {
      activity.password = password
      activity.deleteAccount(password)
    }
  }
}
