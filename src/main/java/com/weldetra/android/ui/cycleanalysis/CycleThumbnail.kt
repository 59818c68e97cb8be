/*
 * Custom View that draws one cycle's row as a translucent capsule-shaped bar, with space kept on
 * the right for a text. setData stores the cycle's day indexes, labels and flags, then asks for a
 * new measure and redraw. onMeasure takes its height from labelHeight, computed once in init, and
 * from showLabel. onDraw measures rightText to reserve its width, then fits a fixed run of 30 dot
 * steps into the space left.
 */
package com.weldetra.android.ui.cycleanalysis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.weldetra.android.R

class CycleThumbnail(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
  private val fillPaint = Paint()
  private val labelPaint = Paint()
  var showLabel = true
  private var rightText: String = ""
  /**
   * Half of 6dp; with xdpi 320, dpToPx(6) = 12, so the radius is 6px.
   */
  private val dotRadius: Float
  /**
   * onDraw recomputes this on every draw from the width available.
   */
  private var dotStep: Float
  private var labelHeight: Float
  private val textBounds = Rect()

  init {
    dotRadius = dpToPx(6) / 2f
    dotStep = dotRadius * 2
    val labelPeriodPaint = Paint()
    val labelOvulationPaint = Paint()
    val labelTextPaint = Paint()
    val scaledDensity = resources.displayMetrics.scaledDensity
    val labelTextSize = 10 * scaledDensity
    val labelPadding = dpToPx(8)
    // White at alpha 0x26, about 15% opacity.
    fillPaint.color = 0x26FFFFFF.toInt()
    fillPaint.isAntiAlias = true
    fillPaint.style = Paint.Style.FILL
    // SRC writes the paint's color over the pixels instead of blending, so the end circles and the
    // rect do not darken where they overlap.
    fillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    labelPeriodPaint.color = ContextCompat.getColor(context, R.color.cyclePhasePeriodText)
    labelPeriodPaint.isAntiAlias = true
    labelPeriodPaint.style = Paint.Style.FILL
    labelPeriodPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    labelPeriodPaint.textSize = 14 * scaledDensity
    labelPeriodPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    labelPeriodPaint.textAlign = Paint.Align.CENTER
    labelOvulationPaint.color = ContextCompat.getColor(context, R.color.cyclePhaseOvulationText)
    labelOvulationPaint.isAntiAlias = true
    labelOvulationPaint.style = Paint.Style.FILL
    labelOvulationPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    labelTextPaint.textAlign = Paint.Align.CENTER
    labelTextPaint.isAntiAlias = true
    labelTextPaint.textSize = labelTextSize
    val metrics = labelTextPaint.fontMetrics
    val textHeight = metrics.bottom - metrics.top
    val labelTextBounds = Rect()
    val ovulationLabel = "Ovulation"
    labelTextPaint.getTextBounds(ovulationLabel, 0, ovulationLabel.length, labelTextBounds)
    // Room for two lines of 10sp text plus 8dp of padding; for example, a 30px text height and
    // 16px padding give 76px.
    labelHeight = textHeight * 2 + labelPadding
    labelTextBounds.width()
    labelPaint.color = Color.WHITE
    labelPaint.isAntiAlias = true
    labelPaint.textSize =
      resources.getDimensionPixelSize(R.dimen.one_cycle_history_right_text_size)
        .toFloat()
    labelPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    labelPaint.textAlign = Paint.Align.LEFT
    // The view renders in a software layer, where the SRC transfer mode of the paints is applied.
    setLayerType(LAYER_TYPE_SOFTWARE, null)
    val fillShadowPath = Path()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    labelPaint.getTextBounds(rightText, 0, rightText.length, textBounds)
    val rightTextWidth = textBounds.width()
    // The bar's width after padding, the right text and one dot diameter; for example, 400 - 60 -
    // 12 = 328 with zero padding.
    val width = width - paddingLeft - paddingRight - rightTextWidth - dotRadius * 2
    val height = (height - paddingTop - paddingBottom).toFloat()
    canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
    // 60 radii equal 30 diameters. Below that width the step shrinks to width / 30, so all 30
    // steps still fit: with radius 6 the limit is 360, and width 328 gives a step of about 10.93.
    val dotLimit = 60 * dotRadius
    if (width < dotLimit) {
      dotStep = width / 30
    } else {
      dotStep = 2 * dotRadius
    }
    val dot1X = dotRadius
    // The center of the last step's dot; at full size this is 30 * 12 - 6 = 354.
    val dot2X = 30 * dotStep - dotRadius
    val dotY: Float = height - dotRadius
    // The rect spans one diameter down to the bottom edge, and the circles at both ends round it
    // into a capsule.
    val barY: Float = height - 2 * dotRadius
    canvas.drawCircle(dot1X, dotY, dotRadius, fillPaint)
    canvas.drawCircle(dot2X, dotY, dotRadius, fillPaint)
    canvas.drawRect(dot1X, barY, dot2X, height, fillPaint)
  }

  var cycleLength = 0
  var offset = 0
  var periodLength = 0
  var fertileStart = -1
  var fertileEnd = -1
  var ovulationDay = 0
  var ovulationLabel: String = ""
  var pregnant = false
  var showFertileWindow = false

  /** Takes one cycle's day indexes (from its first day) and the texts beside the bar, then redraws. */
  fun setData(cycleLength: Int, offset: Int, periodLength: Int, fertileStart: Int, fertileEnd: Int,
      ovulationDay: Int, ovulationLabel: String, rightText: String, pregnant: Boolean,
      showFertileWindow: Boolean) {
    this.cycleLength = cycleLength
    this.offset = offset
    this.periodLength = periodLength
    this.fertileStart = fertileStart
    this.fertileEnd = fertileEnd
    this.ovulationDay = ovulationDay
    this.ovulationLabel = ovulationLabel
    this.rightText = rightText
    this.pregnant = pregnant
    this.showFertileWindow = showFertileWindow
    // requestLayout re-runs onMeasure, and invalidate schedules onDraw, which re-measures the new
    // rightText.
    requestLayout()
    invalidate()
  }

  /**
   * The width is the spec size in every measure mode. The height is labelHeight (or half of it
   * when showLabel is false) plus four radii plus vertical padding; for example, 76 + 24 = 100
   * versus 38 + 24 = 62.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = if (showLabel) {
      (labelHeight + dotRadius * 4 + paddingTop + paddingBottom).toInt()
    } else {
      (labelHeight / 2 + dotRadius * 4 + paddingTop + paddingBottom).toInt()
    }
    setMeasuredDimension(width, height)
  }

  /**
   * Scales by xdpi / 160, the physical horizontal dpi, and rounds the result; for example, xdpi
   * 480 and 8dp give 24px.
   */
  private fun dpToPx(dp: Int): Int {
    val dpi: Float = resources.displayMetrics.xdpi
    return Math.round((dpi / 160) * dp)
  }
}
