package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the partner button.
 */
final class WelcomeBActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final WelcomeBActivity target;

  WelcomeBActivity$$ViewInjector$2(WelcomeBActivity welcomeBActivity) {
    this.target = welcomeBActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onPartnerClicked();
  }
}
