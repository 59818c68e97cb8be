package com.weldetra.android.ui.insightv2.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Cervical mucus of the days around today, one column a day: a bar whose height is the logged
 * amount and whose colour is the logged texture, over a dot coloured by the kind of cycle day.
 * Days before periodStartIndex belong to the previous cycle and are drawn faded; the selected day
 * (today, entry 4 on the insight card) gets a ring around its dot.
 */
class CMPeacock @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  enum class CycleDay(val color: Int) {
    NORMAL(0xFFB4B4C3.toInt()),
    PERIOD(0xFFE8457C.toInt()),
    FERTILE(0xFF5A62D2.toInt()),
    OV(0xFF2E3492.toInt()),
  }

  /** A logged amount, as DailyLogParser names them; level is the share of the full bar height. */
  enum class CMAmount(val frequency: String, val level: Float) {
    LIGHT("Light", 1f / 3),
    MEDIUM("Medium", 2f / 3),
    HEAVY("Heavy", 1f),
  }

  /** One entry a day, oldest first: kind of day, logged amount and logged texture. */
  var data: List<Triple<CycleDay, CMAmount?, CMCircle.CMTexture?>> = emptyList()

  /** The same days under the name the debug chart screen uses. */
  var cycleDays: List<Triple<CycleDay, CMAmount?, CMCircle.CMTexture?>>
    get() = data
    set(value) {
      data = value
    }

  /** Index of the first day of the current cycle in data. */
  var periodStartIndex: Int = 0

  /** Index of the day drawn with a ring. */
  var selectedDay: Int = 4

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (data.isEmpty()) return
    val contentWidth = (width - paddingLeft - paddingRight).toFloat()
    val contentHeight = (height - paddingTop - paddingBottom).toFloat()
    if (contentWidth <= 0 || contentHeight <= 0) return
    val columnWidth = contentWidth / data.size
    val dotRadius = Math.min(columnWidth * 0.2f, contentHeight * 0.08f)
    val dotY = paddingTop + contentHeight - dotRadius * 2
    val barBottom = dotY - dotRadius * 3
    val barMaxHeight = barBottom - paddingTop
    val barWidth = columnWidth * 0.5f
    data.forEachIndexed { index, (day, amount, texture) ->
      val alpha = if (index < periodStartIndex) 0x66 else 0xFF
      val centerX = paddingLeft + columnWidth * (index + 0.5f)
      if (amount != null || texture != null) {
        // A texture logged without an amount draws as a light bar.
        val level = amount?.level ?: CMAmount.LIGHT.level
        paint.style = Paint.Style.FILL
        paint.color = texture?.color ?: CycleDay.NORMAL.color
        paint.alpha = alpha
        val half = barWidth / 2
        canvas.drawRoundRect(
          centerX - half, barBottom - barMaxHeight * level, centerX + half, barBottom, half, half, paint
        )
      }
      paint.style = Paint.Style.FILL
      paint.color = day.color
      paint.alpha = alpha
      canvas.drawCircle(centerX, dotY, dotRadius, paint)
      if (index == selectedDay) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dotRadius * 0.4f
        canvas.drawCircle(centerX, dotY, dotRadius * 1.8f, paint)
      }
    }
  }
}
