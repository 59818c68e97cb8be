/*
 * Drives the snap animation: each frame writes the animated integer into the tabs' top margin,
 * then sets the same layout params object on the tabs again so they lay out at the new offset.
 */
package com.weldetra.android.prime.community.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class PullPushViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final RelativeLayout.LayoutParams layoutParams;
  final PullPushView pullPushView;

  PullPushViewAnimatorUpdateListener(PullPushView pullPushView,
      RelativeLayout.LayoutParams layoutParams) {
    this.pullPushView = pullPushView;
    this.layoutParams = layoutParams;
  }

  @Override public void onAnimationUpdate(ValueAnimator animation) {
    layoutParams.topMargin = (Integer) animation.getAnimatedValue();
    pullPushView.tabs.setLayoutParams(layoutParams);
  }
}
