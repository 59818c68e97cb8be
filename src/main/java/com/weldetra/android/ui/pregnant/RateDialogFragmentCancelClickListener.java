/*
 * Passes a view click to RateDialogFragment.clickCancel; ButterKnife's debouncing base class
 * ignores repeat clicks that arrive too close together, so clickCancel runs once per burst.
 */
package com.weldetra.android.ui.pregnant;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RateDialogFragmentCancelClickListener extends DebouncingOnClickListener {
  final RateDialogFragment rateDialogFragment;

  RateDialogFragmentCancelClickListener(RateDialogFragment rateDialogFragment) {
    this.rateDialogFragment = rateDialogFragment;
  }

  @Override public final void doClick(View view) {
    rateDialogFragment.clickCancel();
  }
}
