package com.weldetra.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.swerve.util.PixelUtils

/**
 * A row of dots under a BannerRecyclerView, one a page, the current page's dot in selectedColor.
 */
class BannerIndicator(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, 0) {
  var normalColor: Int = Color.LTGRAY
  var selectedColor: Int = Color.DKGRAY

  var count = 0
    set(value) {
      field = value
      invalidate()
    }
  var position = 0
    set(value) {
      field = value
      invalidate()
    }

  private val radius = PixelUtils.dpToPx(3, resources)
  private val gap = PixelUtils.dpToPx(6, resources)
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (count <= 0) return
    // The dots are centred: count dots of 2 * radius with a gap between each pair.
    val total = count * 2 * radius + (count - 1) * gap
    var cx = (width - total) / 2 + radius
    val cy = height / 2f
    for (i in 0 until count) {
      paint.color = if (i == position) selectedColor else normalColor
      canvas.drawCircle(cx, cy, radius, paint)
      cx += 2 * radius + gap
    }
  }
}
