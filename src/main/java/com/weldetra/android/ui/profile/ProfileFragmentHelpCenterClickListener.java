/*
 * Forwards a tap on the help entry to the owning profile fragment, which does all the work.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Help click; openHelp logs its own "me" event.
 */
final class ProfileFragmentHelpCenterClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentHelpCenterClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The tapped view is ignored, so every view bound to this listener leads to the same call.
   */
  @Override public final void doClick(View view) {
    this.fragment.openHelp();
  }
}
