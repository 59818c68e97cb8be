package com.weldetra.android.ui.welcome;

import android.graphics.Rect;
import android.view.View;

/**
 * Widens the pager's touch area once the views have been measured.
 */
class WelcomeDActivityPagerTouchAreaRunnable
implements Runnable
{
final WelcomeDActivity activity;
final View pagerContainer;

WelcomeDActivityPagerTouchAreaRunnable(WelcomeDActivity activity, View pagerContainer)
{
this.activity = activity;
this.pagerContainer = pagerContainer;
}

@Override
public void run()
{
// Widen the pager's touch area down over the dots so swipes there reach the pager.
Rect viewRect = new Rect();
this.activity.viewPager.getHitRect(viewRect);
// Example: a pager hit rectangle of 0 to 800 with 40-pixel-high dots becomes 0 to 840.
viewRect.bottom += this.activity.dots.getHeight();
// The same rectangle is used both as the delegate bounds and as the range checked on each touch.
WelcomeDActivityPagerTouchDelegate touchDelegate = new WelcomeDActivityPagerTouchDelegate(this, viewRect, this.activity.viewPager, viewRect);
this.pagerContainer.setTouchDelegate(touchDelegate);
}
}
