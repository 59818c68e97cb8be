package com.weldetra.android.ui.insightv2.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.swerve.util.PixelUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One month of the stress card: the month's name over a grid of its days, a week a row. Each day
 * with stress logged is a dot in the colour of its level; period days are drawn on a pink
 * ground, fertile days on a purple one.
 */
class StressCalendarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * The days of the month (1-based) by what was logged; [calendar] is set to the month.
   */
  class StressData(
    var calendar: Calendar,
    val noStressDays: MutableList<Int>,
    val lowDays: MutableList<Int>,
    val mediumDays: MutableList<Int>,
    val highDays: MutableList<Int>,
    val periodDays: MutableList<Int>,
    val fertileDays: MutableList<Int>,
    val isCurrentMonth: Boolean
  )

  private var data: StressData? = null

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textSize = PixelUtils.dpToPx(12, resources)
    textAlign = Paint.Align.CENTER
    color = 0xFF434356.toInt()
  }
  private val cellSize = PixelUtils.dpToPx(20, resources)

  fun setStressCalendarData(data: StressData) {
    this.data = data
    invalidate()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // seven columns, a title and up to six weeks
    setMeasuredDimension(
      resolveSize((cellSize * 7).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
      resolveSize((cellSize * 7 + textPaint.textSize).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
    )
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val data = data ?: return
    val month = (data.calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
    val title = SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(month.time)
    textPaint.isFakeBoldText = data.isCurrentMonth
    canvas.drawText(title, paddingLeft + cellSize * 3.5f, paddingTop + textPaint.textSize, textPaint)
    // Sunday is the first column
    val firstColumn = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
    val days = month.getActualMaximum(Calendar.DAY_OF_MONTH)
    val top = paddingTop + textPaint.textSize * 1.5f
    for (day in 1..days) {
      val cell = firstColumn + day - 1
      val centerX = paddingLeft + cellSize * (cell % 7 + 0.5f)
      val centerY = top + cellSize * (cell / 7 + 0.5f)
      val ground = when (day) {
        in data.periodDays -> 0x33E8457C
        in data.fertileDays -> 0x335A62D2
        else -> 0
      }
      if (ground != 0) {
        paint.color = ground
        canvas.drawCircle(centerX, centerY, cellSize / 2, paint)
      }
      val color = when (day) {
        in data.highDays -> 0xFFE8457C.toInt()
        in data.mediumDays -> 0xFFF5A623.toInt()
        in data.lowDays -> 0xFF5AC8D2.toInt()
        in data.noStressDays -> 0xFF7ED321.toInt()
        else -> 0xFFE0E0E8.toInt()
      }
      paint.color = color
      canvas.drawCircle(centerX, centerY, cellSize / 5, paint)
    }
  }
}
