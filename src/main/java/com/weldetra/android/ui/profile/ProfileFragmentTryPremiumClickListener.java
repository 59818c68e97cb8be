/*
 * Debounced handler for the profile page's premium button. It logs an in-app-purchase click event,
 * then builds a plan intent through Swerve with the general feature tag and starts it from the
 * fragment.
 */
package com.weldetra.android.ui.profile;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.log.Blaster;

/**
 * Premium button on the me page; opens the plan screen with the "me" source tag.
 */
final class ProfileFragmentTryPremiumClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentTryPremiumClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    ProfileFragment fragment = this.fragment;
    Blaster.logEvent("button_click_iap_me_get_glow_premium");
    FragmentActivity activity = fragment.getActivity();
    Constants.Plans plan = Constants.Plans.PREMIUM;
    // Only the source string differs from the footer handler, which passes "me help footer" to the
    // same call.
    fragment.startActivity(Swerve.createPlanIntent(activity, Constants.FeatureTag.GENERAL, "me"));
  }
}
