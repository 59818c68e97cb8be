/*
 * Forwards a sign-up click to WelcomeBActivity.onSignUpClicked and ignores the clicked view;
 * repeat taps that the debouncing base filters out never reach doClick.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the sign-up button.
 */
final class WelcomeBActivitySignUpClickListener extends DebouncingOnClickListener {
  final WelcomeBActivity target;

  WelcomeBActivitySignUpClickListener(WelcomeBActivity welcomeBActivity) {
    this.target = welcomeBActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onSignUpClicked();
  }
}
