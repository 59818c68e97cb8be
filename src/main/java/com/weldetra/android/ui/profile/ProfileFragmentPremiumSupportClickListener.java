/*
 * Debounced click handler for the premium support footer: it logs the tap, then opens the plan
 * screen built by Swerve with the GENERAL feature tag and the "me help footer" source label.
 */
package com.weldetra.android.ui.profile;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.log.Blaster;

final class ProfileFragmentPremiumSupportClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentPremiumSupportClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    ProfileFragment fragment = this.fragment;
    Blaster.logEvent("button_click_iap_me_help_premium_footer");
    FragmentActivity activity = fragment.getActivity();
    Constants.Plans plan = Constants.Plans.PREMIUM;
    fragment.startActivity(Swerve.createPlanIntent(activity, Constants.FeatureTag.GENERAL, "me help footer"));
  }
}
