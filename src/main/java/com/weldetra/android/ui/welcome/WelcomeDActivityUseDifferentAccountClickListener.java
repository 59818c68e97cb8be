/*
 * Swaps from the continue-as group to the normal sign-in buttons. This handler leaves the stored
 * token alone, so the next onResume shows the continue-as group again.
 */
package com.weldetra.android.ui.welcome;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WelcomeDActivityUseDifferentAccountClickListener extends DebouncingOnClickListener {
  final WelcomeDActivity target;

  WelcomeDActivityUseDifferentAccountClickListener(WelcomeDActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    this.target.continueContainer.setVisibility(View.GONE);
    this.target.normalContainer.setVisibility(View.VISIBLE);
  }
}
