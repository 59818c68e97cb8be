package com.weldetra.android.ui.insightv2.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.swerve.util.PixelUtils

/**
 * This cycle as a row of day dots, each in the colour of its stage; the days with the symptom or
 * mood logged are drawn larger, today ringed. A full cycle (at least fullCycleDayCount days) is
 * drawn in as animationProgress goes from 0 to 1.
 */
class CyclePatternChart @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  var cycleDays: List<QuarterCycleRing.QuarterCycleDay> = emptyList()
  // zero-based cycle days with the item logged
  var loggedDays: List<Int> = emptyList()
  var currentDay: Int = -1
  // the days of a usual cycle; shorter cycles are drawn at once
  val fullCycleDayCount = 28
  var isFullCycle = false
  var animationProgress = 1f

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = PixelUtils.dpToPx(1.5f, resources)
    color = 0xFF434356.toInt()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (cycleDays.isEmpty()) return
    val slot = (width - paddingLeft - paddingRight).toFloat() / cycleDays.size
    val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
    val radius = Math.min(slot / 2, (height - paddingTop - paddingBottom) / 2f)
    val shown = if (isFullCycle) (cycleDays.size * animationProgress).toInt() else cycleDays.size
    cycleDays.take(shown).forEachIndexed { day, stage ->
      val centerX = paddingLeft + slot * (day + 0.5f)
      val logged = day in loggedDays
      paint.color = stage.color
      paint.alpha = if (logged) 0xFF else 0x55
      canvas.drawCircle(centerX, centerY, if (logged) radius * 0.8f else radius * 0.4f, paint)
      if (day == currentDay) canvas.drawCircle(centerX, centerY, radius * 0.9f, ringPaint)
    }
  }
}
