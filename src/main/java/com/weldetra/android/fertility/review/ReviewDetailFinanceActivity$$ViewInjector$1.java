package com.weldetra.android.fertility.review;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the add button. It is debounced so that a quick double tap cannot submit
 * twice.
 */
class ReviewDetailFinanceActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  public final ReviewDetailFinanceActivity activity;

  public ReviewDetailFinanceActivity$$ViewInjector$1(ReviewDetailFinanceActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    this.activity.add();
  }
}
