/*
 * A debounced tap on login is passed to the activity's onLogInClicked method, which does the
 * actual work.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the login button.
 */
final class WelcomeBActivityLogInClickListener extends DebouncingOnClickListener {
  final WelcomeBActivity target;

  WelcomeBActivityLogInClickListener(WelcomeBActivity welcomeBActivity) {
    this.target = welcomeBActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onLogInClicked();
  }
}
