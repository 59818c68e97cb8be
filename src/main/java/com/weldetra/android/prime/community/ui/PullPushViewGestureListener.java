/*
 * Scroll handler that moves PullPushView's tabs by translation rather than margin, clamped between
 * 0 and the toolbar height. It returns true only when the translation actually changed.
 */
package com.weldetra.android.prime.community.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PullPushViewGestureListener extends GestureDetector.SimpleOnGestureListener {
  final PullPushView pullPushView;

  PullPushViewGestureListener(PullPushView pullPushView) {this.pullPushView = pullPushView;}

  @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float
      distanceY) {
    if (pullPushView.isPushable() || pullPushView.isPullable()) {
      float oldOffset = pullPushView.tabs.getTranslationY();
      int upper = pullPushView.toolBar.getHeight();
      // GestureDetector reports distanceY as the previous Y minus the current Y, so it is
      // subtracted: a 10 px drag down gives -10 and raises the offset by 10.
      oldOffset -= distanceY;
      if (oldOffset < 0) {
        oldOffset = 0;
      } else if (oldOffset > upper) {
        oldOffset = upper;
      }
      if (oldOffset != pullPushView.tabs.getTranslationY()) {
        pullPushView.tabs.setTranslationY(oldOffset);
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }
}
