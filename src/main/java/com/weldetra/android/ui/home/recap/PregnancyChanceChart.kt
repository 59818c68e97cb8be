/*
 * Draws a line chart of up to seven values, with a ringed dot at each point, a label below each
 * column and a label above each point. setData checks that the four lists match in length, stores
 * them and invalidates the view. draw then places x positions in seven equal columns and scales
 * the values between their min and max into the plot area. It strokes the line, draws the dots and
 * writes both label rows, giving the first label in each row the line color.
 */
package com.weldetra.android.ui.home.recap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.weldetra.android.swerve.util.PixelUtils

class PregnancyChanceChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  /**
   * One dp in pixels; every size below is a multiple of it, while textScale (one sp) scales only
   * text.
   */
  private val unit = PixelUtils.dpToPx(1, resources)
  private val textScale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, resources.displayMetrics)

  private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
  private val linePaint = Paint()

  private val smallDotRadius = 4 * unit
  private val largeDotRadius = 6 * unit
  private val lineColor = -0xa59d2e
  private val labelColor = -0xcccccd

  /**
   * From the bottom up: bottomMargin holds the bottom labels, and labelHeight plus chartPadding
   * above the plot hold the top labels.
   */
  private val bottomMargin = 45 * unit
  private val labelHeight = 40 * unit
  private val chartPadding = 20 * unit

  class ChanceCardData(val values: List<Float>, val bottomLabels: List<String>,
      val topLabels: List<String>, val markers: List<String>)

  /**
   * Stays null until setData gets non-empty values; draw returns early while it is null.
   */
  private var chanceData: ChanceCardData? = null

  init {
    linePaint.isAntiAlias = true
    linePaint.strokeWidth = 2 * unit
    labelPaint.textAlign = Paint.Align.CENTER
  }

  fun setData(data: ChanceCardData) {
    // Empty values are ignored and keep any earlier data, so draw never indexes an empty list.
    if (data.values.isEmpty()) return
    check(data.values.size == data.markers.size)
    check(data.values.size == data.bottomLabels.size)
    check(data.values.size == data.topLabels.size)
    // draw always splits the width into seven columns, so this limit keeps every point inside the
    // view.
    check(data.values.size <= 7)
    this.chanceData = data
    invalidate()
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    val data = chanceData ?: return
    val yValues = data.values

    // Plot height, e.g. height 300 with unit 1 gives 300 - 45 - 40 - 20 = 195.
    val lineHeight = height - bottomMargin - labelHeight - chartPadding

    val dy = lineHeight/2f + labelHeight + chartPadding

    val xSize = width
    // Columns are fixed at seven, so fewer values leave the right side empty; a width of 700 gives
    // centers at 50, 150 and so on.
    val xInc = xSize / 7f
    val xValues = mutableListOf<Float>()
    for (i in 1..yValues.size) {
      xValues.add(i * xInc - xInc/2)
    }

    val packageYValues = mutableListOf<Float>()
    val max = checkNotNull(yValues.maxOrNull())
    val min = checkNotNull(yValues.minOrNull())
    val avg = max - min
    // max - min is zero when all values are equal, which would divide by zero, so every point sits
    // at the plot's vertical center dy.
    if (avg <= 0) {
      for (i in yValues.indices) {
        packageYValues.add(dy)
      }
    } else {
      // With lineHeight 195 and a range of 10: heightInc = 18.3 and bt = 249, so min lands at 249
      // and max at 66, keeping large dots inside the plot.
      val heightInc = (lineHeight - 2 * largeDotRadius) / avg
      val bt = lineHeight - largeDotRadius + labelHeight + chartPadding
      yValues.map { bt - (it - min) * heightInc}.toCollection(packageYValues)
    }

    // draw line
    linePaint.style = Paint.Style.STROKE
    linePaint.color = lineColor
    val path = Path()
    path.moveTo(xValues[0], packageYValues[0])
    for (i in 1 until packageYValues.size) {
      path.lineTo(xValues[i], packageYValues[i])
    }
    canvas.drawPath(path, linePaint)

    // draw large dot
    linePaint.style = Paint.Style.FILL
    linePaint.color = -0x1
    for (i in packageYValues.indices) {
      canvas.drawCircle(xValues[i], packageYValues[i], largeDotRadius, linePaint)
    }

    // draw small dot
    linePaint.color = lineColor
    for (i in packageYValues.indices) {
      canvas.drawCircle(xValues[i], packageYValues[i], smallDotRadius, linePaint)
    }

    // draw bottom labels
    val bb = height - bottomMargin/2
    val bottomLabels = data.bottomLabels
    labelPaint.textSize = 10 * textScale
    labelPaint.color = lineColor
    canvas.drawText(bottomLabels[0], xValues[0], bb, labelPaint)
    labelPaint.color = labelColor
    for (i in 1 until bottomLabels.size) {
      canvas.drawText(bottomLabels[i], xValues[i], bb, labelPaint)
    }

    // draw top labels
    val topLabels = data.topLabels
    labelPaint.textSize = 14 * textScale
    val textHeight = labelPaint.descent() - labelPaint.ascent()
    // Centers each top label about labelHeight/2 + chartPadding above its point, e.g. 40 px with
    // the default sizes.
    val baseLine = textHeight / 2 + (labelHeight / 2 + chartPadding)
    labelPaint.color = lineColor
    canvas.drawText(topLabels[0], xValues[0], packageYValues[0] - baseLine + textHeight, labelPaint)
    labelPaint.color = labelColor
    for (i in 1 until topLabels.size) {
      canvas.drawText(topLabels[i], xValues[i], packageYValues[i] - baseLine + textHeight, labelPaint)
    }
  }
}
