/*
 * Debounced click handler that opens the community profile of the signed-in user through
 * ProfileDispatchActivity, tagged with the "glow me page" source.
 */
package com.weldetra.android.ui.profile;

import android.text.TextUtils;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.log.Blaster;

final class ProfileFragmentCommunityProfileClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentCommunityProfileClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    // Nothing happens, and nothing is logged, when the user id is empty. A non-empty id that is
    // not numeric makes parseLong throw.
    if (!TextUtils.isEmpty(this.fragment.userInfo.getUserId())) {
      UserInfo userInfo = this.fragment.userInfo;
      AccountMissingHandler accountMissingHandler = this.fragment.accountMissingHandler;
      ProfileDispatchActivity.start(this.fragment.getActivity(), Long.parseLong(this.fragment.userInfo.getUserId()), "glow me page");
      Blaster.logEvent("button_click_me_community_profile");
    }
  }
}
