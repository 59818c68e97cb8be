/*
 * A tap sends the verify-email request through RXUtils.applySchedulers and shows a long toast
 * saying it was sent or failed.
 */
package com.weldetra.android.ui

import android.view.View
import android.widget.Toast

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.R
import com.weldetra.android.prime.utils.RXUtils
import timber.log.Timber

/**
 * Asks the server to send the verification email again for the address shown.
 */
class ConfirmEmailClickListener(private val activity: SettingsActivity) : DebouncingOnClickListener() {
  override fun doClick(v: View) {
    // Each emitted response counts as sent, since its rc is not checked, unlike in the
    // change-password listener; only an error shows the failure toast.
    activity.userService.verifyEmail("")
      .compose(RXUtils.applySchedulers())
      .subscribe({
        activity.showToast(R.string.settings_verify_email_sent, Toast.LENGTH_LONG)
      }, { throwable ->
        Timber.e(throwable, "verify email failed")
        activity.showToast(R.string.settings_verify_email_failed, Toast.LENGTH_LONG)
      })
  }
}
