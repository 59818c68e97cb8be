/*
 * ViewPager whose touch interception never lets an exception escape.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackViewPager extends ViewPager {

  public HackViewPager(Context context) {
    super(context);
  }

  public HackViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      return super.onInterceptTouchEvent(event);
    } catch (Exception e) {
      return false;
    }
  }
}
