package com.weldetra.android.video.ads

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Container that takes over a horizontal drag from its children once it passes the touch slop.
 */
class SwipeContainer(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
  private var isSwiping = false
  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  private var downX = 0f
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    when (ev.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        isSwiping = false
        downX = ev.x
      }
      MotionEvent.ACTION_MOVE -> {
        // Keeps the gesture after the first intercept so children do not get it back midway.
        if (isSwiping) { // Once dragging is recognized, intercept all touch events
          return true
        }
        // Check if touch movement exceeds `touchSlop`
        if (abs(ev.x - downX) > touchSlop) {
          isSwiping = true
          return true // Intercept touch event from children
        }
      }
      // Reset so the next gesture starts fresh from its own ACTION_DOWN.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        isSwiping = false
        downX = 0f
      }
    }
    return false // Leave child views to handle their own events
  }
}
