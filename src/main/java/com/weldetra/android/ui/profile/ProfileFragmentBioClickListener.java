/*
 * Debounced click handler that sends a bio tap to the fragment's editProfile, which opens the
 * profile editor.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileFragmentBioClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentBioClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.editProfile();
  }
}
