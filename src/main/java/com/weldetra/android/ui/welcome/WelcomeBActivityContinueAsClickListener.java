/*
 * A debounced tap on continue-as is passed to the activity's continueAs method, which does the
 * actual work.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the continue-as button.
 */
final class WelcomeBActivityContinueAsClickListener extends DebouncingOnClickListener {
  final WelcomeBActivity target;

  WelcomeBActivityContinueAsClickListener(WelcomeBActivity welcomeBActivity) {
    this.target = welcomeBActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.continueAs();
  }
}
