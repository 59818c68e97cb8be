/*
 * Bottom sheet behavior that hides the sheet when a press starts outside the sheet's visible area
 * on screen. Every other touch, and every touch while the sheet is hidden, goes to the standard
 * BottomSheetBehavior handling.
 */
package com.weldetra.android.video.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AutoCloseBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
  BottomSheetBehavior<V>(context, attrs) {

  override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {

    if (event.action == MotionEvent.ACTION_DOWN) {
      // A hidden sheet never intercepts here, so outside presses reach the views beneath it.
      if (state != STATE_HIDDEN) {
        val bounds = Rect()
        // The global visible rect and rawX/rawY are both in screen coordinates, so the hit test
        // works wherever the parent sits.
        child.getGlobalVisibleRect(bounds)
        if (!bounds.contains(event.rawX.toInt(), event.rawY.toInt())) {

          // a touch outside the sheet hides it and consumes the event
          state = STATE_HIDDEN
          return true
        }
      }
    }

    return super.onInterceptTouchEvent(parent, child, event)
  }

}
