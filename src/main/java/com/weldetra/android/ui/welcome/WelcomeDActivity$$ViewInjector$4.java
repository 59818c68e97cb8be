package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * "Use a different account" handler: it swaps to the normal panel without clearing the stored
 * token.
 */
final class WelcomeDActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  final WelcomeDActivity target;

  WelcomeDActivity$$ViewInjector$4(WelcomeDActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    // 8 is View.GONE and 0 is View.VISIBLE.
    this.target.continueContainer.setVisibility(8);
    this.target.normalContainer.setVisibility(0);
  }
}
