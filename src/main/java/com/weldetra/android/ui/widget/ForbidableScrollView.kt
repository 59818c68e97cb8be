/*
 * A scroll view that reports intercepting or handling a touch only while scrollable is set; the
 * superclass handler is still called before scrollable is checked.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class ForbidableScrollView(
  context: Context,
  attrs: AttributeSet?
) : ScrollView(context, attrs, 0) {

  var scrollable = true

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return super.onInterceptTouchEvent(ev) && scrollable
  }

  override fun onTouchEvent(ev: MotionEvent?): Boolean {
    return super.onTouchEvent(ev) && scrollable
  }

}
