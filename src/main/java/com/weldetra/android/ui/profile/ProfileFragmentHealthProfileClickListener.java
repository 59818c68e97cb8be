/*
 * Logs the tap and starts HealthProfileActivity for a result with request code 301. The call goes
 * through the host activity, so the result arrives at that activity's onActivityResult with code
 * 301.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.log.Blaster;

final class ProfileFragmentHealthProfileClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentHealthProfileClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    Blaster.logEvent("android btn clicked - me health profile", null);
    Intent intent = new Intent(fragment.activity, HealthProfileActivity.class);
    fragment.getActivity().startActivityForResult(intent, 301);
  }
}
