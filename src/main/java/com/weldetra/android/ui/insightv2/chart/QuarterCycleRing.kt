package com.weldetra.android.ui.insightv2.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.CycleSummary

/**
 * A cycle drawn as a ring of four quarters: period, the days before the fertile window, the
 * fertile window and the days after it. One stage can be highlighted: its arcs are drawn wider
 * (by highlightScale) and the others faded.
 */
class QuarterCycleRing @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * The stage of a cycle day. Without the fertile window (highlight off) a day is only PERIOD or
   * NO_PERIOD.
   */
  enum class QuarterCycleDay(@StringRes val labelResId: Int, val color: Int) {
    PERIOD(R.string.insight_quarter_period, 0xFFE8457C.toInt()),
    NO_PERIOD(R.string.insight_quarter_no_period, 0xFF5A62D2.toInt()),
    FPB(R.string.insight_quarter_fpb, 0xFF8C92E6.toInt()),
    FERTILE(R.string.insight_quarter_fertile, 0xFF5A62D2.toInt()),
    LPA(R.string.insight_quarter_lpa, 0xFFB4B4C3.toInt());

    companion object {
      /** The stage of day index (0 is the first period day) in cycle. */
      @JvmStatic
      fun obtain(index: Int, cycle: CycleSummary, highlight: Boolean): QuarterCycleDay {
        if (index >= cycle.pbIndex && index <= cycle.peIndex) return PERIOD
        if (!highlight || cycle.fbIndex < 0 || cycle.feIndex < 0) return NO_PERIOD
        return when {
          index < cycle.fbIndex -> FPB
          index <= cycle.feIndex -> FERTILE
          else -> LPA
        }
      }
    }
  }

  /** False draws every quarter alike. */
  var highlightEnabled: Boolean = false

  /** Width of the highlighted arcs relative to the full highlight width. */
  var highlightScale: Float = 1f

  var highlightDay: QuarterCycleDay = QuarterCycleDay.PERIOD

  private val quarters = listOf(
    QuarterCycleDay.PERIOD, QuarterCycleDay.FPB, QuarterCycleDay.FERTILE, QuarterCycleDay.LPA
  )
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
  }
  private val oval = RectF()

  fun setHighlight(enabled: Boolean, day: QuarterCycleDay) {
    highlightEnabled = enabled
    highlightDay = day
    invalidate()
  }

  /** NO_PERIOD stands for every quarter but the period. */
  private fun isHighlighted(quarter: QuarterCycleDay): Boolean =
    quarter == highlightDay || (highlightDay == QuarterCycleDay.NO_PERIOD && quarter != QuarterCycleDay.PERIOD)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val size = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
    if (size <= 0) return
    val stroke = size * 0.08f
    val maxStroke = stroke * 1.6f
    val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f + maxStroke / 2
    val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f + maxStroke / 2
    oval.set(left, top, left + size - maxStroke, top + size - maxStroke)
    val gap = 6f
    quarters.forEachIndexed { i, quarter ->
      val highlighted = highlightEnabled && isHighlighted(quarter)
      paint.color = quarter.color
      paint.alpha = if (highlightEnabled && !highlighted) 0x55 else 0xFF
      paint.strokeWidth = if (highlighted) stroke + (maxStroke - stroke) * highlightScale else stroke
      canvas.drawArc(oval, -90f + i * 90f + gap / 2, 90f - gap, false, paint)
    }
  }
}
