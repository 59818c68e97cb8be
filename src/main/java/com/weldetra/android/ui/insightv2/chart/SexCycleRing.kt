package com.weldetra.android.ui.insightv2.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import kotlin.math.cos
import kotlin.math.sin

/**
 * A cycle drawn as a ring of its days, clockwise from the top: the period days in the period
 * colour, the fertile window in the fertile colour, the other days grey. Inside the ring each day
 * with sex gets a dot in the active colour, each day with sex more than once one in the overlay
 * colour.
 */
class SexCycleRing @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  var periodColor: Int = 0xFFE8457C.toInt()
  var fertileColor: Int = 0xFF8C92E6.toInt()
  var dayColor: Int = 0xFFE1E1EA.toInt()
  var activeColor: Int = 0xFFE8457C.toInt()
  var overlayColor: Int = 0xFF5A62D2.toInt()

  private var cycle: CycleSummary? = null
  private var sexDays: Set<Int> = emptySet()
  private var multipleTimesDays: Set<Int> = emptySet()

  private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
  private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val oval = RectF()

  /**
   * [sexDays] and [multipleTimesDays] are day indexes of [cycle], 0 being its first period day.
   */
  fun setCycleData(cycle: CycleSummary, sexDays: List<Int>, multipleTimesDays: List<Int>) {
    this.cycle = cycle
    this.sexDays = sexDays.toSet()
    this.multipleTimesDays = multipleTimesDays.toSet()
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val cycle = cycle ?: return
    val contentWidth = width - paddingLeft - paddingRight
    val contentHeight = height - paddingTop - paddingBottom
    val size = Math.min(contentWidth, contentHeight)
    if (size <= 0 || cycle.cl <= 0) return
    val stroke = size * 0.08f
    val cx = paddingLeft + contentWidth / 2f
    val cy = paddingTop + contentHeight / 2f
    val radius = (size - stroke) / 2f
    val dotRadius = radius - stroke * 1.5f
    oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
    arcPaint.strokeWidth = stroke
    val sweep = 360f / cycle.cl
    val gap = Math.min(2f, sweep / 4)
    for (day in 0 until cycle.cl) {
      val start = -90f + day * sweep
      arcPaint.color = when {
        day in cycle.pbIndex..cycle.peIndex -> periodColor
        cycle.fbIndex >= 0 && day in cycle.fbIndex..cycle.feIndex -> fertileColor
        else -> dayColor
      }
      canvas.drawArc(oval, start + gap / 2, sweep - gap, false, arcPaint)
      // the dot sits inside the ring, in the middle of its day's arc
      dotPaint.color = when (day) {
        in multipleTimesDays -> overlayColor
        in sexDays -> activeColor
        else -> continue
      }
      val angle = Math.toRadians((start + sweep / 2).toDouble())
      canvas.drawCircle(
        cx + dotRadius * cos(angle).toFloat(),
        cy + dotRadius * sin(angle).toFloat(),
        stroke / 2,
        dotPaint
      )
    }
  }
}
