/*
 * Forwards touches inside the widened pager rectangle straight to the pager and returns whether
 * the pager handled them. With a hit rect bottom of 800 and dots 40 high, a touch at y 820 still
 * reaches the pager; touches outside the rectangle return false.
 */
package com.weldetra.android.ui.welcome;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

class WelcomeDActivityPagerTouchDelegate extends TouchDelegate {
  final WelcomeDActivityPagerTouchAreaRunnable owner;
  final Rect viewRect;

  WelcomeDActivityPagerTouchDelegate(WelcomeDActivityPagerTouchAreaRunnable owner, Rect bounds, View delegateView, Rect viewRect) {
    super(bounds, delegateView);
    this.owner = owner;
    this.viewRect = viewRect;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean inRange = this.viewRect.contains((int) event.getX(), (int) event.getY());
    boolean handled = false;
    if (inRange) {
      handled = this.owner.activity.viewPager.dispatchTouchEvent(event);
    }
    return handled;
  }
}
