package com.weldetra.android.ui

import android.text.TextUtils
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment

/**
 * Shows the partner invite form, or the verify-email prompt while the email is not verified; with a
 * partner linked, the disconnect prompt.
 */
class InvitePartnerClickListener(private val activity: SettingsActivity) : DebouncingOnClickListener() {
  override fun doClick(v: View) {
    val partnerPrefs = PartnerPrefs(activity)
    // A linked partner is offered the disconnect, as the side bar's partner cell does.
    if (!TextUtils.isEmpty(partnerPrefs.getPartnerId()) && !TextUtils.isEmpty(partnerPrefs.email)) {
      DisconnectPartnerDialogFragment().show(activity.supportFragmentManager, "DisconnectPartnerDialogFragment")
      return
    }
    InvitePartnerDialogFragment.showInviteDialog(activity.supportFragmentManager, activity,
      activity.userPrefs.isEmailVerified)
  }
}
