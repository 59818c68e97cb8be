/*
 * A tap sends the user service's change-password request through RXUtils.applySchedulers and
 * reports the outcome in a long toast.
 */
package com.weldetra.android.ui

import android.view.View
import android.widget.Toast

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.R
import com.weldetra.android.prime.utils.RXUtils
import timber.log.Timber

/**
 * Asks the server to email the user a link for setting a new password.
 */
class ChangePasswordClickListener(private val activity: SettingsActivity) : DebouncingOnClickListener() {
  override fun doClick(v: View) {
    // A null response or a nonzero rc counts as failure, like an error, which is also logged;
    // success reuses the forgot-password recovery message.
    activity.userService.changePassword()
      .compose(RXUtils.applySchedulers())
      .subscribe({ response ->
        if (response != null && response.rc == 0) {
          activity.showToast(R.string.forgot_password_recovery_password_success, Toast.LENGTH_LONG)
        } else {
          activity.showToast(R.string.settings_change_password_failed, Toast.LENGTH_LONG)
        }
      }, { throwable ->
        Timber.e(throwable, "change password failed")
        activity.showToast(R.string.settings_change_password_failed, Toast.LENGTH_LONG)
      })
  }
}
