/*
 * Sizes a ViewPager to its content: after the normal measure, each child that is not GONE is
 * measured with the pager's own specs. The pager's height becomes the tallest of them, or 0 when
 * there are no visible children.
 */
package com.weldetra.android.meditation.audio.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class WrapContentViewPager(context: Context, attrs: AttributeSet?) : ViewPager(
  context, attrs
) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val childCount = childCount
    var height = 0
    if (childCount > 0) {
      var i = 0
      while (i < childCount) {
        val child = getChildAt(i)
        if (child.visibility == View.GONE) {
          i++
          continue
        }
        measureChild(child, widthMeasureSpec, heightMeasureSpec)
        height = child.measuredHeight.coerceAtLeast(height)
        child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        i++
      }
    }
    setMeasuredDimension(widthMeasureSpec, height)
  }
}
