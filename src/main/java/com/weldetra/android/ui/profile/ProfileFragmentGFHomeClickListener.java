/*
 * A debounced profile-page tap handler that holds its fragment and launches one activity, using
 * the fragment's activity as the intent context, with no logging.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.ui.gf.GFHome;

/**
 * Click handler for the GF block; it opens the GFHome screen.
 */
final class ProfileFragmentGFHomeClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentGFHomeClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * getActivity() supplies the context, so the fragment must still be attached when the tap
   * arrives.
   */
  @Override public final void doClick(View view) {
    fragment.startActivity(new Intent(fragment.getActivity(), GFHome.class));
  }
}
