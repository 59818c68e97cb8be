/*
 * Handles a tap on the add-partner cell by opening either a disconnect dialog or an invite dialog,
 * chosen from the partner preferences the fragment holds at the moment of the click.
 */
package com.weldetra.android.ui.profile;

import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment;
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment;
import com.weldetra.log.Blaster;

final class ProfileFragmentAddPartnerClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentAddPartnerClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Both branches show their dialog on the fragment's FragmentManager; only the invite branch logs
   * an analytics event first.
   */
  @Override public final void doClick(View view) {
    FragmentManager fm = fragment.getFragmentManager();
    // A linked partner with a birthday can be disconnected; otherwise offer an invite.
    if (!TextUtils.isEmpty(fragment.partnerPrefs.getId()) &&
        !TextUtils.isEmpty(fragment.partnerPrefs.getString("birthday", (String) null))) {
      new DisconnectPartnerDialogFragment().show(fm, "DisconnectPartnerDialogFragment");
    } else {
      // A stored id with no birthday, or no id at all, lands here.
      Blaster.logEvent("button_click_invite_partner_in_profile", null);
      InvitePartnerDialogFragment.showInviteDialog(fm, fragment.activity, fragment.userPrefs.isEmailVerified());
    }
  }
}
