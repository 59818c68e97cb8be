/*
 * Keeps the most recent window insets and applies them to its children at measure time, so
 * children that do not fit system windows start below the top inset. A layout is requested only
 * when the insets differ from the stored ones. Until the first insets arrive, children are
 * measured as declared.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.util.ObjectsCompat
import androidx.core.view.ViewCompat

class AutoStatusBarMarginFrameLayout(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs, 0) {

  var mLastInsets: WindowInsets? = null

  override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
    if (!ObjectsCompat.equals(mLastInsets, insets)) {
      mLastInsets = insets
      requestLayout()
    }
    // Returning consumed insets stops the default dispatch to children, so they receive insets
    // only through onMeasure.
    return insets.consumeSystemWindowInsets()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    mLastInsets?.let { insets ->
      // dispatch the insets to children that handle them, give the others a top margin instead
      val childCount = childCount
      for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (ViewCompat.getFitsSystemWindows(child)) {
          if (child.visibility != View.GONE) {
            child.dispatchApplyWindowInsets(insets)
          }
        } else {
          val lp = child.layoutParams as FrameLayout.LayoutParams
          // Set before super.onMeasure so the margin counts in this same pass; e.g. a top inset of
          // 63px gives each such child topMargin 63.
          lp.topMargin = insets.systemWindowInsetTop
        }
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }
}
