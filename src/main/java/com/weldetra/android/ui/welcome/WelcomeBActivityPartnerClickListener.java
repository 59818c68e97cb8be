/*
 * Passes a partner-button click straight to WelcomeBActivity.onPartnerClicked and ignores which
 * view was clicked; the debouncing base decides whether doClick runs at all.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the partner button.
 */
final class WelcomeBActivityPartnerClickListener extends DebouncingOnClickListener {
  final WelcomeBActivity target;

  WelcomeBActivityPartnerClickListener(WelcomeBActivity welcomeBActivity) {
    this.target = welcomeBActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onPartnerClicked();
  }
}
