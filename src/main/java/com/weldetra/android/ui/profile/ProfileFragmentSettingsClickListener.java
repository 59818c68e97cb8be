/*
 * Forwards a tap on the settings entry to the owning profile fragment and keeps no state besides
 * that fragment.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Settings click; openSettings logs its own "me" event.
 */
final class ProfileFragmentSettingsClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentSettingsClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The tapped view is ignored, so every bound view leads to the same openSettings call.
   */
  @Override public final void doClick(View view) {
    this.fragment.openSettings();
  }
}
