package com.weldetra.android.ui.insightv2.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A person figure (head and body) filled from the bottom by two shares of a group: [firstFraction]
 * of its height in the first colour (e.g. the others who had sex on this cycle day) and, over it,
 * [secondFraction] in the second colour (those who had it more than once). The rest stays grey.
 */
class PercentagePerson @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /** Share of the figure in the first colour, 0 to 1. */
  var firstFraction = 0f

  /** Share of the figure in the second colour, 0 to 1, drawn over the first. */
  var secondFraction = 0f

  var emptyColor: Int = 0xFFE1E1EA.toInt()
  var firstColor: Int = 0xFFE8457C.toInt()
  var secondColor: Int = 0xFF5A62D2.toInt()

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val figure = Path()
  private val body = RectF()

  fun setValues(first: Float, second: Float) {
    firstFraction = first
    secondFraction = second
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val contentHeight = (height - paddingTop - paddingBottom).toFloat()
    val figureWidth = Math.min((width - paddingLeft - paddingRight).toFloat(), contentHeight / 2)
    if (figureWidth <= 0f) return
    val left = paddingLeft + (width - paddingLeft - paddingRight - figureWidth) / 2
    val top = paddingTop.toFloat()
    val bottom = top + contentHeight
    val headRadius = figureWidth * 0.3f
    figure.reset()
    figure.addCircle(left + figureWidth / 2, top + headRadius, headRadius, Path.Direction.CW)
    body.set(left, top + headRadius * 2.4f, left + figureWidth, bottom)
    figure.addRoundRect(body, figureWidth * 0.4f, figureWidth * 0.4f, Path.Direction.CW)

    canvas.save()
    canvas.clipPath(figure)
    paint.color = emptyColor
    canvas.drawRect(left, top, left + figureWidth, bottom, paint)
    paint.color = firstColor
    canvas.drawRect(left, bottom - contentHeight * firstFraction.coerceIn(0f, 1f), left + figureWidth, bottom, paint)
    paint.color = secondColor
    canvas.drawRect(left, bottom - contentHeight * secondFraction.coerceIn(0f, 1f), left + figureWidth, bottom, paint)
    canvas.restore()
  }
}
