/*
 * Opens PremiumRewardsActivity with an intent whose source is "me page cell", then logs the
 * analytics event. The log call comes after startActivity has returned.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.swerve.PremiumRewardsActivity;
import com.weldetra.log.Blaster;

final class ProfileFragmentPremiumRewardsClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentPremiumRewardsClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.startActivity(
        PremiumRewardsActivity.createIntentWithSource(fragment.activity, "me page cell"));
    Blaster.logSimpleEvent("button_click_me_premium_reward");
  }
}
