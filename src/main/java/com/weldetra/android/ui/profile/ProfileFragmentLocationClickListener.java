/*
 * Sends a tap on the location text to fragment.editProfile(), the same handler the injector names
 * for the bio text.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileFragmentLocationClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentLocationClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.editProfile();
  }
}
