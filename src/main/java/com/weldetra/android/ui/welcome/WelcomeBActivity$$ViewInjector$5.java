package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the sign-up button.
 */
final class WelcomeBActivity$$ViewInjector$5 extends DebouncingOnClickListener {
  final WelcomeBActivity target;

  WelcomeBActivity$$ViewInjector$5(WelcomeBActivity welcomeBActivity) {
    this.target = welcomeBActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onSignUpClicked();
  }
}
