/*
 * A view pager whose paging can be switched off: with scrollingEnabled false neither handler calls
 * the superclass, so no swipe is taken and touches stay with the pages.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ForbiddableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
  var scrollingEnabled = true

  override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
    return scrollingEnabled && super.onInterceptTouchEvent(event)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    return scrollingEnabled && super.onTouchEvent(event)
  }
}
