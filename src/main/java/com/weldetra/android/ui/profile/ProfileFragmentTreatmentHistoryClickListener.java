/*
 * Starts TreatmentHistoryActivity from the fragment on each debounced tap. The intent uses
 * getActivity() as its context, so the fragment has to be attached when the tap arrives.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProfileFragmentTreatmentHistoryClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentTreatmentHistoryClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    fragment.startActivity(new Intent(fragment.getActivity(), TreatmentHistoryActivity.class));
  }
}
