/*
 * With scrollable false, touches never reach the scrolling logic but are still reported as
 * handled.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class EnableHorizontalScrollView(context: Context, attrs: AttributeSet?) :
  HorizontalScrollView(context, attrs, 0) {
  var scrollable = true

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    return if (scrollable) {
      super.onTouchEvent(event)
    } else {
      true
    }
  }
}
