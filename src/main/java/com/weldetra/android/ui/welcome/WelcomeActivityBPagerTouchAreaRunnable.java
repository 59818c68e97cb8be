/*
 * Posted from setupViewPager so it runs after layout. It takes the pager's hit rect, extends the
 * bottom by the dots' height and installs a delegate on the container that forwards touches in
 * that area to the pager.
 */
package com.weldetra.android.ui.welcome;

import android.graphics.Rect;
import android.view.View;

class WelcomeActivityBPagerTouchAreaRunnable implements Runnable {
    final WelcomeActivityB activity;
    final View view;


    WelcomeActivityBPagerTouchAreaRunnable(WelcomeActivityB activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        Rect touchArea = new Rect();
        this.activity.viewPager.getHitRect(touchArea);
        touchArea.bottom += this.activity.dots.getHeight();
        WelcomeActivityBPagerTouchDelegate touchDelegate = new WelcomeActivityBPagerTouchDelegate(this, touchArea, this.activity.viewPager, touchArea);
        this.view.setTouchDelegate(touchDelegate);
    }
}
