/*
 * Draws stepCount equal bars across the view, separated by gap pixels. The bar at index step uses
 * activeColor and the others use inactiveColor. Colors and gap come from the StepBarIndicator
 * attributes, and gap defaults to 2dp.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.swerve.util.PixelUtils

class StepBarIndicator(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, 0) {
  var stepCount = 1
  var gap: Int
  /**
   * Only this setter calls invalidate; changes to stepCount or the colors appear on the next
   * redraw.
   */
  var step: Int = 0
    set(value) {
      field = value
      invalidate()
    }

  var activeColor: Int = Color.WHITE
  var inactiveColor: Int = Color.WHITE
  var stepWidth: Float = 0f
  var barHeight: Float = 0f

  private val paint = Paint()

  init {
    paint.style = Paint.Style.FILL
    val resources = resources
    val a = resources.obtainAttributes(attributeSet, R.styleable.StepBarIndicator)
    activeColor = a.getColor(0, Color.WHITE)
    inactiveColor = a.getColor(1, Color.WHITE)
    gap = a.getDimensionPixelSize(2, PixelUtils.dpToPx(2, resources).toInt())
    a.recycle()
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    // Bars and gaps fill the view exactly: with width 100, gap 2 and 3 steps, (102 / 3) - 2 = 32,
    // so bars start at 0, 34 and 68 and the last one ends at 100.
    stepWidth = (width + gap) * 1f / stepCount - gap
    barHeight = height * 1f

    for (i in 0 until stepCount) {
      // A step outside 0 until stepCount leaves every bar inactive.
      paint.color = if (i == step) activeColor else inactiveColor
      val l = i * (stepWidth + gap)
      canvas?.drawRect(l, 0f, l + stepWidth, barHeight, paint)
    }
  }

}
