/*
 * Logs a simple analytics event when the health-apps cell is tapped, then starts
 * ThirdPartyConnectionActivity from the fragment, with the fragment's activity as the intent's
 * context.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

final class ProfileFragmentConnectThirdPartyClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentConnectThirdPartyClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    Blaster.logSimpleEvent("button_click_me_connect_with_health_apps");
    fragment.startActivity(new Intent(fragment.activity, ThirdPartyConnectionActivity.class));
  }
}
