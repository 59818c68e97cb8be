package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the continue-as button.
 */
final class WelcomeBActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final WelcomeBActivity target;

  WelcomeBActivity$$ViewInjector$3(WelcomeBActivity welcomeBActivity) {
    this.target = welcomeBActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.continueAs();
  }
}
