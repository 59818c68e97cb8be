/*
 * Lets a frame layout take every touch that starts in a 56dp-high strip along its top while
 * shouldBlock is set, so children under that strip get none of those touches; lower touches, or
 * any touch once shouldBlock is cleared, go through normal interception.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.weldetra.android.swerve.util.PixelUtils

/**
 * Intercepts touch events in the top action-bar-high strip while [shouldBlock] is set.
 */
class ActionBarHeightTouchBlocker(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs, 0) {

  private val actionBarHeight = PixelUtils.dpToPx(56, context.resources).toInt()
  var shouldBlock = true

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return if (shouldBlock && ev.y < actionBarHeight) {
      true
    } else {
      super.onInterceptTouchEvent(ev)
    }
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    return super.onTouchEvent(event)
  }

}
