/*
 * Measures as a normal FrameLayout, then sets its width equal to its measured height so it stays
 * square; for example, a 300×200 result becomes 200×200.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout(context: Context, attributeSet: AttributeSet?)
  : FrameLayout(context, attributeSet, 0) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    setMeasuredDimension(measuredHeight, measuredHeight)
  }
}
