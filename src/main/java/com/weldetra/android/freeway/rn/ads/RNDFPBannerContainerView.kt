/*
 * Makes every child fill this container's measured size. Adding a child calls requestLayout, which
 * here also lays out the children at once. A size change repeats that layout on the next frame and
 * then dispatches global layout.
 */
package com.weldetra.android.freeway.rn.ads

import android.content.Context
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import com.facebook.react.views.view.ReactViewGroup
import timber.log.Timber

class RNDFPBannerContainerView(context: Context) : ReactViewGroup(context) {

  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    super.addView(child, index, params)
    requestLayout()
  }

  override fun onAttachedToWindow() {
    Timber.d("onAttachedToWindow")
    super.onAttachedToWindow()
  }

  override fun requestLayout() {
    Timber.d("requestLayout")
    super.requestLayout()
    // Runs at once with the current measured size, which is 0 before the first measure pass, so
    // children can be laid out at zero size until onSizeChanged runs again.
    layoutChildren()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    if (w != oldw || h != oldh) {
      // Deferred to the next frame, and skipped when the size stayed the same.
      Choreographer.getInstance().postFrameCallback {
        layoutChildren()
        viewTreeObserver.dispatchOnGlobalLayout()
      }
    }
  }

  fun layoutChildren() {
    val count = childCount
    if (count > 0) {
      for (i in 0 until count) {
        val child = getChildAt(i)
        child.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
        child.layout(0, 0, child.measuredWidth, child.measuredHeight)
      }
    }
  }
}
