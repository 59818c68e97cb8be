package com.weldetra.android.ui.welcome;

import android.graphics.Rect;
import android.view.View;

/**
 * Widens the pager's touch area down over the dots and installs it on the container.
 */
class WelcomeActivityB$3 implements Runnable {
    final WelcomeActivityB activity;
    final View view;


    WelcomeActivityB$3(WelcomeActivityB activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        Rect touchArea = new Rect();
        this.activity.viewPager.getHitRect(touchArea);
        // Extends the area by the dots height so swipes on the dots still move pages.
        touchArea.bottom += this.activity.dots.getHeight();
        // One rectangle serves both as the delegate bounds and as the area checked in
        // onTouchEvent.
        WelcomeActivityB$3$1 touchDelegate = new WelcomeActivityB$3$1(this, touchArea, this.activity.viewPager, touchArea);
        this.view.setTouchDelegate(touchDelegate);
    }
}
