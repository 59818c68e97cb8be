package com.weldetra.android.prime.ui.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swallows exceptions thrown while intercepting touch events.
 */
public class HackViewPager extends ViewPager {
  public HackViewPager(Context context) {
    super(context);
  }

  public HackViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    boolean consumed = false;
    try {
      // The event is reported as not intercepted whenever the superclass throws, so the touch goes
      // on to the children.
      consumed = super.onInterceptTouchEvent(ev);
    } catch (Exception ex) {
      // ignored; the event is then not intercepted
    }
    return consumed;
  }
}
