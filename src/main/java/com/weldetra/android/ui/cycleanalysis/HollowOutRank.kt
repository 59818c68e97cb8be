/*
 * Draws a filled white circle with the rank text punched out of it, so whatever lies behind the
 * view shows through the characters. setRank stores the text and requests a redraw. onDraw then
 * paints the circle first and the text second, using a CLEAR transfer mode that erases the
 * circle's pixels under each glyph.
 */
package com.weldetra.android.ui.cycleanalysis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class HollowOutRank @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
  View(context, attrs, 0) {
  private val fillPaint = Paint()
  private val textPaint = Paint()
  private var rank = "0"

  init {
    fillPaint.apply {
      color = Color.WHITE
      isAntiAlias = true
      style = Paint.Style.FILL
    }

    textPaint.apply {
      textAlign = Paint.Align.CENTER
      isAntiAlias = true
      textSize = 14 * resources.displayMetrics.scaledDensity
      typeface = Typeface.create("sans-serif", Typeface.NORMAL)
      xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    // The CLEAR text needs an offscreen software layer of its own, so that it erases only what
    // this view drew rather than writing straight to the window.
    setLayerType(LAYER_TYPE_SOFTWARE, null)
  }

  fun setRank(rank: String) {
    this.rank = rank
    postInvalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val width = (width - paddingLeft - paddingRight).toFloat()
    val height = (height - paddingTop - paddingBottom).toFloat()

    // Move the origin to the top-left corner of the padded area.
    canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
    canvas.drawCircle(width / 2, height / 2, min(width / 2, height / 2), fillPaint)

    val metrics = textPaint.fontMetrics
    // Subtracting the mean of the ascent, which is negative, and the descent centres the glyphs
    // vertically on the circle's centre.
    canvas.drawText(
      rank, 0, rank.length, width / 2,
      height / 2 - (metrics.ascent + metrics.descent) / 2, textPaint
    )
  }
}
