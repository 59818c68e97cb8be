/*
 * Draws a white pill-shaped bar whose length follows a count. setCount stores the value and
 * requests a new layout. onMeasure turns it into a width of count units, capped at maxCount, plus
 * one circle diameter and the padding. onDraw fills that width with two end circles joined by a
 * rectangle.
 */
package com.weldetra.android.ui.cycleanalysis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import kotlin.math.min
import kotlin.math.roundToInt

class CountBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
  private val paint = Paint().apply {
    color = Color.WHITE
    isAntiAlias = true
    style = Paint.Style.FILL
    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
  }
  /**
   * Six scaled by xdpi over 160, rounded to whole pixels, then halved; at an xdpi of 320 this
   * gives 12 px and a radius of 6.
   */
  private val radius = (6 * (resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
      .roundToInt() / 2f
  private val unitWidth = 4 * radius
  private val maxCount = 15
  private var count = 0f

  fun setCount(count: Int) {
    setCount(count.toFloat())
  }

  fun setCount(count: Float) {
    this.count = count
    requestLayout()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // width without padding
    val w = width - paddingLeft - paddingRight
    // each element is a 6dp width circle
    canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
    canvas.drawCircle(radius, radius, radius, paint)
    canvas.drawCircle(w - radius, radius, radius, paint)
    canvas.drawRect(radius, 0f, w - radius, 2 * radius, paint)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The measure specs are ignored. With radius 6, count 3 gives 72 px, and any count above 15
    // measures as 15.
    val w = min(count, maxCount.toFloat()) * unitWidth
    setMeasuredDimension(
      (w + 2 * radius + paddingLeft + paddingRight).toInt(),
      (2 * radius + paddingTop + paddingBottom).toInt()
    )
  }
}
