/*
 * Draws text centered horizontally in bold sans-serif at 15sp, with a white outline behind it.
 * onDraw first draws the string with a wide white stroke, then draws it again on top with the text
 * paint in the colorRes color. This leaves a white border around each glyph.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.weldetra.android.swerve.util.PixelUtils
import graphics.StaticHelpers

class SummaryTextView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, 0) {
  var centerX = 0f
  var baseline = 0f
  private val textPaint: Paint
  private val outlinePaint: Paint
  /**
   * Setting text or colorRes does not invalidate the view; callers must call invalidate to show a
   * change.
   */
  var text = ""
  /**
   * A color resource id passed to getColor on every draw. It must name a color before the first
   * draw, because 0 matches no resource and getColor throws.
   */
  var colorRes = 0

  init {
    val resources = resources
    val oneDp = 1f * PixelUtils.dpToPx(1, resources)
    val oneSp = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 1.0f, resources.displayMetrics)
    val typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    textPaint = StaticHelpers.createAntiAliasPaint(true).also {
      it.style = Paint.Style.FILL_AND_STROKE
      it.strokeWidth = oneDp
      it.textSize = 15f * oneSp
      it.typeface = typeface
      it.textAlign = Paint.Align.CENTER
    }
    outlinePaint = Paint().also {
      it.isAntiAlias = true
      it.color = Color.WHITE
      it.style = Paint.Style.FILL_AND_STROKE
      // The stroke is six times the text paint's stroke, so the white extends well beyond the
      // glyphs drawn on top.
      it.strokeWidth = oneDp * 6.0f
      it.textSize = 15f * oneSp
      it.typeface = typeface
      it.textAlign = Paint.Align.CENTER
    }
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    if (canvas == null) return
    centerX = width / 2f
    // Setting the baseline to minus the font's top puts the top of the tallest glyphs at the
    // view's top edge.
    baseline = -outlinePaint.fontMetrics.top
    canvas.drawText(text, centerX, baseline, outlinePaint)
    // Both paints share the same text size and typeface, so this gives the same baseline as the
    // outline pass.
    baseline = -textPaint.fontMetrics.top
    textPaint.color = ContextCompat.getColor(context, colorRes)
    canvas.drawText(text, centerX, baseline, textPaint)
  }
}
