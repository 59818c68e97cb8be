/*
 * A ViewPager whose user swiping can be switched off through pagingEnabled or setPagingEnabled,
 * while page changes made in code still work.
 */
package com.weldetra.android.ui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

  public boolean pagingEnabled = true;

  public CustomViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // When disabled, touches pass to children and the pager never starts a drag.
    if (!pagingEnabled) return false;
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (!pagingEnabled) return false;
    return super.onTouchEvent(ev);
  }

  public void setPagingEnabled(boolean enabled) {
    pagingEnabled = enabled;
  }

  @Override
  public boolean canScroll(View v, boolean checkV,
                              int dx, int x, int y) {
    // Reporting that no child can scroll lets the pager take horizontal drags even over scrollable
    // children.
    return false;
  }
}
