/*
 * Touch delegate that forwards a container touch to the pager when the touch falls inside the
 * enlarged rect, and reports it handled only if the pager consumed it.
 */
package com.weldetra.android.ui.welcome;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

class WelcomeActivityBPagerTouchDelegate extends TouchDelegate {
    final WelcomeActivityBPagerTouchAreaRunnable owner;
    final Rect touchArea;


    WelcomeActivityBPagerTouchDelegate(WelcomeActivityBPagerTouchAreaRunnable owner, Rect bounds, View delegateView, Rect touchArea) {
        super(bounds, delegateView);
        this.owner = owner;
        this.touchArea = touchArea;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = ((int)event.getX());
        int y = ((int)event.getY());
        // The event reaches the pager with its coordinates unchanged.
        return this.touchArea.contains(x, y) && this.owner.activity.viewPager.dispatchTouchEvent(event);
    }
}
