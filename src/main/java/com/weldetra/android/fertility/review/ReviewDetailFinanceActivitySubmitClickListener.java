/*
 * Debouncing click listener for the finance add button; each click it accepts calls the activity's
 * add, which builds the result and finishes the screen.
 */
package com.weldetra.android.fertility.review;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReviewDetailFinanceActivitySubmitClickListener extends DebouncingOnClickListener {
  public final ReviewDetailFinanceActivity activity;

  public ReviewDetailFinanceActivitySubmitClickListener(ReviewDetailFinanceActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    this.activity.add();
  }
}
