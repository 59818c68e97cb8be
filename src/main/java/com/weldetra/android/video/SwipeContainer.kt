/*
 * Lets child views receive taps but takes over a touch gesture once it drifts sideways past the
 * system touch slop. From that point, this container's own touch handling receives the rest of the
 * swipe.
 */
package com.weldetra.android.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

internal class SwipeContainer @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet)
  : FrameLayout(context, attrs) {

  private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

  private var downX: Float = 0.toFloat()
  private var isDragging: Boolean = false

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    when (ev.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        isDragging = false
        downX = ev.x
        return false
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        isDragging = false
        downX = 0f
        return false
      }
      MotionEvent.ACTION_MOVE -> {
        if (isDragging) {
          return true
        } else {
          // Only horizontal distance from the down point counts, in either direction: with a slop
          // of 8 px and a down at x=100, the gesture is taken at x=109 or x=91 but not at x=108.
          val deltaX = ev.x - downX
          if (Math.abs(deltaX) > touchSlop) {
            isDragging = true
            return true
          }
        }
      }
    }
    return false
  }
}
