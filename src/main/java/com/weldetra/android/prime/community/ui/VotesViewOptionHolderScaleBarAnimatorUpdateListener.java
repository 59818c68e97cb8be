/*
 * Drives a vote option's scale bar from a ValueAnimator, with one progress update per animation
 * frame.
 */
package com.weldetra.android.prime.community.ui;

import android.animation.ValueAnimator;

class VotesViewOptionHolderScaleBarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final VotesView$OptionHolder holder;

  VotesViewOptionHolderScaleBarAnimatorUpdateListener(VotesView$OptionHolder holder) {
    this.holder = holder;
  }

  /**
   * The cast assumes an integer-valued animator; a float animator would make this throw
   * ClassCastException.
   */
  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Feeds each animated value into the bar's progress.
    holder.scaleBar.setProgress((Integer) valueAnimator.getAnimatedValue());
  }
}
