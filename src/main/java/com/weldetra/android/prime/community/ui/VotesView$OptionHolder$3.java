package com.weldetra.android.prime.community.ui;

import android.animation.ValueAnimator;

class VotesView$OptionHolder$3 implements ValueAnimator.AnimatorUpdateListener {

  final VotesView$OptionHolder holder;

  VotesView$OptionHolder$3(VotesView$OptionHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Feeds each animated value into the bar's progress.
    holder.scaleBar.setProgress((Integer) valueAnimator.getAnimatedValue());
  }
}
