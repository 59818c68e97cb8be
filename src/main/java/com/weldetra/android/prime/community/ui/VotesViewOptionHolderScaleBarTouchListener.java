/*
 * Consumes every touch on an option's seek bar by returning true. The bar therefore never handles
 * touches itself, and its progress changes only when VotesView sets it.
 */
package com.weldetra.android.prime.community.ui;

import android.view.MotionEvent;
import android.view.View;

class VotesViewOptionHolderScaleBarTouchListener implements View.OnTouchListener {

  final VotesView$OptionHolder holder;
  final VotesView votesView;

  VotesViewOptionHolderScaleBarTouchListener(VotesView$OptionHolder holder, VotesView votesView) {
    this.holder = holder;
    this.votesView = votesView;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
