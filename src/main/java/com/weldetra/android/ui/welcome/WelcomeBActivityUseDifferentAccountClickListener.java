/*
 * Forwards a tap on the hint to WelcomeBActivity.useDifferentAccount and ignores which view was
 * tapped; taps dropped by the debouncing base never reach doClick.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the use-different-account hint.
 */
final class WelcomeBActivityUseDifferentAccountClickListener extends DebouncingOnClickListener {
  final WelcomeBActivity target;

  WelcomeBActivityUseDifferentAccountClickListener(WelcomeBActivity welcomeBActivity) {
    this.target = welcomeBActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.useDifferentAccount();
  }
}
