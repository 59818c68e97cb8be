/*
 * Draws filled grey dashes across the view's full height, spaced evenly so the first and last
 * dashes are centred on the two edges.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DashLineView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

  val paint = Paint().apply {
    color = 0xffd3d6dd.toInt()
    style = Paint.Style.FILL
  }

  var dashWidth: Int
  var dashGap: Int

  init {
    val metrics = resources.displayMetrics
    dashGap = (3 * metrics.density).toInt()
    dashWidth = (8 * metrics.density).toInt()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // E.g. density 2 gives a gap of 6 and a dash of 16; width 230 then gives 10 spacings of 23px
    // and 11 dashes.
    val dashCount = width / (dashGap + dashWidth)
    val x = width / dashCount.toFloat()

    for (i in 0..dashCount) {
      canvas.drawRect(x * i - dashWidth / 2f, 0f,
          x * i + dashWidth / 2f, height.toFloat(), paint)
    }
  }
}
