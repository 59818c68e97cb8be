/*
 * A ViewPager whose height matches its tallest page rather than the height it is given.
 */
package com.weldetra.android.ui.widget.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var maxHeight = 0
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      // An unspecified height lets each page report its natural height, and the pager then takes
      // the largest as an exact height.
      child.measure(
          widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0,
          View.MeasureSpec.UNSPECIFIED))
      maxHeight = Math.max(maxHeight, child.measuredHeight)
    }
    super.onMeasure(widthMeasureSpec,
        View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY))
  }
}
