/*
 * Draws two flow-level polylines, earlier cycles in grey and this cycle in pink, above a row of
 * day labels, with dots on this cycle's points and today's label over its point. setChartData
 * stores the sorted points and redraws. startAnimation restarts a three-step sequence. onDraw
 * reads the three scale fields on every frame: it clips the lines to revealScale, fades the dots
 * by iconAlphaScale and fades today's label by tooltipAlphaScale.
 */
package com.weldetra.android.ui.insightv2.chart

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.swerve.util.PixelUtils
import ui.insight.chart.FlowLineChartAnimationListener

/**
 * The flow level of each period day: the usual flow of the last cycles as a grey line and this
 * cycle's as a coloured one, the days along the bottom. The lines are revealed left to right
 * (revealScale), then the day dots fade in (iconAlphaScale), then today's tooltip
 * (tooltipAlphaScale).
 */
class FlowLineChart @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /**
   * onDraw reads each of these as a fraction; the default of 1 draws the chart complete when
   * startAnimation is never called.
   */
  var revealScale = 1f
  var iconAlphaScale = 1f
  var tooltipAlphaScale = 1f

  private var xLabels: List<String> = emptyList()
  // (day index, flow level index) of the last cycles and of this cycle
  private var lastFlows: List<Pair<Int, Int>> = emptyList()
  private var currentFlows: List<Pair<Int, Int>> = emptyList()
  private var todayIndex = -1

  // the highest flow level index drawn at the top
  private val maxLevel = 4

  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = PixelUtils.dpToPx(2, resources)
  }
  private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textSize = PixelUtils.dpToPx(12, resources)
    textAlign = Paint.Align.CENTER
    color = 0xFF8E8E9F.toInt()
  }

  /**
   * Three 0-to-1 animators play one after another, 800 + 300 + 300 ms = 1.4 s in all. Each gets a
   * listener built on this view with its own index: 2, then 1, then 0.
   */
  private val animator = AnimatorSet().apply {
    playSequentially(
      ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 800
        addUpdateListener(FlowLineChartAnimationListener(this@FlowLineChart, 2))
      },
      ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300
        addUpdateListener(FlowLineChartAnimationListener(this@FlowLineChart, 1))
      },
      ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300
        addUpdateListener(FlowLineChartAnimationListener(this@FlowLineChart, 0))
      }
    )
  }

  fun setChartData(
    xLabels: List<String>,
    lastFlows: List<Pair<Int, Int>>,
    currentFlows: List<Pair<Int, Int>>,
    todayIndex: Int
  ) {
    this.xLabels = xLabels
    // drawLine joins the points in list order, so sorting by day index keeps each path from
    // doubling back on itself.
    this.lastFlows = lastFlows.sortedBy { it.first }
    this.currentFlows = currentFlows.sortedBy { it.first }
    this.todayIndex = todayIndex
    invalidate()
  }

  fun startAnimation() {
    // Cancelling first means a repeated call restarts the sequence from its beginning.
    if (animator.isRunning) animator.cancel()
    animator.start()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (xLabels.isEmpty()) return
    val slot = (width - paddingLeft - paddingRight).toFloat() / xLabels.size
    // Two text heights are reserved below the plot for the day labels and two above it for today's
    // label.
    val bottom = height - paddingBottom - textPaint.textSize * 2
    val top = paddingTop + textPaint.textSize * 2
    fun x(day: Int) = paddingLeft + slot * (day + 0.5f)
    // Level 0 lies on bottom and maxLevel on top. For example, level 2 lies halfway: bottom -
    // (bottom - top) * 2 / 4.
    fun y(level: Int) = bottom - (bottom - top) * level / maxLevel

    xLabels.forEachIndexed { i, label ->
      canvas.drawText(label, x(i), height - paddingBottom - textPaint.textSize / 2, textPaint)
    }
    // the lines end at the revealed width
    canvas.save()
    // The right edge of the clip grows with revealScale. For example, with width 400, 20px padding
    // on each side and revealScale 0.5, the edge is 20 + 360 * 0.5 = 200.
    canvas.clipRect(0f, 0f, paddingLeft + (width - paddingLeft - paddingRight) * revealScale, height.toFloat())
    drawLine(canvas, lastFlows, 0xFFB4B4C3.toInt(), ::x, ::y)
    drawLine(canvas, currentFlows, 0xFFE8457C.toInt(), ::x, ::y)
    canvas.restore()

    dotPaint.color = 0xFFE8457C.toInt()
    dotPaint.alpha = (iconAlphaScale * 0xFF).toInt()
    currentFlows.forEach { (day, level) ->
      canvas.drawCircle(x(day), y(level), linePaint.strokeWidth * 2, dotPaint)
    }
    // Drawn only when this cycle has a point on todayIndex. The alpha is reset afterwards so the
    // day labels are opaque on the next draw.
    currentFlows.firstOrNull { it.first == todayIndex }?.let { (day, level) ->
      textPaint.alpha = (tooltipAlphaScale * 0xFF).toInt()
      canvas.drawText(xLabels.getOrNull(day) ?: "", x(day), y(level) - textPaint.textSize, textPaint)
      textPaint.alpha = 0xFF
    }
  }

  private fun drawLine(
    canvas: Canvas,
    flows: List<Pair<Int, Int>>,
    color: Int,
    x: (Int) -> Float,
    y: (Int) -> Float
  ) {
    if (flows.isEmpty()) return
    val path = Path()
    flows.forEachIndexed { i, (day, level) ->
      if (i == 0) path.moveTo(x(day), y(level)) else path.lineTo(x(day), y(level))
    }
    linePaint.color = color
    canvas.drawPath(path, linePaint)
  }
}
