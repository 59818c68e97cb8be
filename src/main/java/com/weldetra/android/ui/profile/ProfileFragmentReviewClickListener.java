/*
 * Logs the five-star button tap, then delegates to IntentUtils.rateApp with the fragment's
 * activity as context.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.utils.IntentUtils;
import com.weldetra.log.Blaster;

final class ProfileFragmentReviewClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentReviewClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    Blaster.logEvent("android btn clicked - me five stars", null);
    IntentUtils.rateApp(fragment.activity);
  }
}
