/*
 * Forwards clicks on the rate button to the fragment's clickRate, using ButterKnife's debouncing
 * listener, which calls doClick for each accepted click.
 */
package com.weldetra.android.ui.pregnant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RateDialogFragmentRateClickListener extends DebouncingOnClickListener {
  final RateDialogFragment rateDialogFragment;

  RateDialogFragmentRateClickListener(RateDialogFragment rateDialogFragment) {
    this.rateDialogFragment = rateDialogFragment;
  }

  @Override public final void doClick(View view) {
    rateDialogFragment.clickRate();
  }
}
