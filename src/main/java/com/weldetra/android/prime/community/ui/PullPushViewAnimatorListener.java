/*
 * Clears PullPushView's animating flag when the snap animation ends, which lets touch handling and
 * snapToEdge run again; the other callbacks do nothing.
 */
package com.weldetra.android.prime.community.ui;

import android.animation.Animator;

class PullPushViewAnimatorListener implements Animator.AnimatorListener {
  final PullPushView pullPushView;

  PullPushViewAnimatorListener(PullPushView pullPushView) {this.pullPushView = pullPushView;}

  @Override public void onAnimationStart(Animator animation) {

  }

  @Override public void onAnimationEnd(Animator animation) {
    pullPushView.animating = false;
  }

  @Override public void onAnimationCancel(Animator animation) {

  }

  @Override public void onAnimationRepeat(Animator animation) {

  }
}
