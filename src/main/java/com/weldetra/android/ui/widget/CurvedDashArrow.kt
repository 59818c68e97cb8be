/*
 * Draws a dashed S-shaped curve between two corners of the padded area, then a filled arrow head
 * near the bottom-right. The corners come from XML and default to top-left and bottom-right. One
 * Paint and one Path serve both shapes, so onDraw switches the paint between dashed stroke and
 * plain fill on every pass.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.swerve.util.PixelUtils

/**
 * Draws a curved dashed line between two corners of the view, ending in an arrow head.
 */
class CurvedDashArrow(
  context: Context,
  attributeSet: AttributeSet
) : View(context, attributeSet, 0) {

  private val strokeWidth = PixelUtils.dpToPx(1, resources)
  private val dashLength = PixelUtils.dpToPx(3, resources)
  private val arrowSize = PixelUtils.dpToPx(4, resources)
  private val dashEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0f)
  private val path = Path()
  private val startCorner: Corner
  private val endCorner: Corner
  private val paint: Paint

  enum class Corner {
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
  }

  init {
    val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CurvedDashArrow)
    // Corner values must be 0 to 3, the ordinal range of Corner; styleable index 0 is the start
    // corner, 2 the end corner and 1 the color.
    startCorner = Corner.values()[typedArray.getInt(0, 0)]
    endCorner = Corner.values()[typedArray.getInt(2, 3)]
    paint = Paint().apply {
      color = typedArray.getColor(1,
          ContextCompat.getColor(context, R.color.chart_dash_line_color))
      strokeWidth = this@CurvedDashArrow.strokeWidth
      pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0f)
      isAntiAlias = true
    }
    typedArray.recycle()

    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // These insets keep the stroke inside the view and leave arrowSize of room; e.g. a 100×100
    // view without padding, a stroke of 1 and an arrow of 4 give left 0.5, right 95.5, top 4 and
    // bottom 96.
    val left = paddingStart + strokeWidth / 2
    val right = width - paddingEnd - arrowSize - strokeWidth / 2
    val top = paddingTop + arrowSize
    val bottom = height - paddingBottom - arrowSize

    // draw the dash
    val startX = if (startCorner == Corner.LEFT_TOP || startCorner == Corner.LEFT_BOTTOM) left
    else right
    val startY = if (startCorner == Corner.LEFT_TOP || startCorner == Corner.RIGHT_TOP) top
    else bottom
    val endX = if (endCorner == Corner.LEFT_TOP || endCorner == Corner.LEFT_BOTTOM) left
    else right
    val endY = if (endCorner == Corner.LEFT_TOP || endCorner == Corner.RIGHT_TOP) top
    else bottom

    path.reset()
    path.moveTo(startX, startY)
    val cpY = (startY + endY) / 2
    // Two quadratic segments meet at the midpoint on the middle row, with their controls in line
    // with the start and end x, so the curve leaves the start and reaches the end vertically.
    path.quadTo(startX, cpY, (startX + endX) / 2, cpY)
    path.quadTo(endX, cpY, endX, endY)
    paint.pathEffect = dashEffect
    paint.style = Paint.Style.STROKE
    canvas.drawPath(path, paint)

    // draw the arrow
    val arrowEndX = width - paddingEnd - arrowSize
    val arrowEndY = height.toFloat() - paddingBottom

    path.reset()
    path.moveTo(arrowEndX, arrowEndY)
    path.lineTo(arrowEndX - arrowSize, arrowEndY - 2 * arrowSize)
    path.lineTo(arrowEndX + arrowSize, arrowEndY - 2 * arrowSize)
    path.close()

    paint.pathEffect = null
    paint.style = Paint.Style.FILL
    canvas.drawPath(path, paint)
  }
}
