package com.weldetra.android.ui

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.ui.partner.InvitePartnerDialogFragment

/**
 * Shows the partner invite form, or the verify-email prompt while the email is not verified.
 */
class InvitePartnerClickListener(private val activity: SettingsActivity) : DebouncingOnClickListener() {
  override fun doClick(v: View) {
    InvitePartnerDialogFragment.showInviteDialog(activity.supportFragmentManager, activity,
      activity.userPrefs.isEmailVerified)
  }
}
