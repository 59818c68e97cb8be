package com.weldetra.android.ui.chart

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import chart.ChartAnimatorListener
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import kotlin.math.max

/**
 * A value of each day of a cycle drawn as a curve (values from 0 to 1, day index 0 being the
 * first period day), over the cycle's period and fertile window drawn as ranges. Marked days get
 * a dot on the curve, today a vertical line with its day label. On new data the ranges grow in
 * first (rangeFraction), then the dots (dotFraction), then the labels (labelFraction), each
 * stage driven by a ChartAnimatorListener.
 */
class CurveChart @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /** Share of the labels drawn so far, 0 to 1. */
  var labelFraction = 1f

  /** Share of the dots drawn so far, 0 to 1. */
  var dotFraction = 1f

  /** Share of the ranges (and of the curve) drawn so far, 0 to 1. */
  var rangeFraction = 1f

  private var points: List<Pair<Int, Float>> = emptyList()
  private var markedDays: List<Int> = emptyList()
  private var summary: CycleSummary? = null
  private var todayIndex = -1
  private var showNextPeriod = false
  private var animatorSet: AnimatorSet? = null

  private val density = resources.displayMetrics.density
  private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.rgb(0x5A, 0x62, 0xD2)
    style = Paint.Style.STROKE
    strokeWidth = 2 * density
  }
  private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x5A, 0x62, 0xD2) }
  private val periodPaint = Paint().apply { color = Color.argb(50, 0xE8, 0x45, 0x7C) }
  private val fertilePaint = Paint().apply { color = Color.argb(50, 0x5A, 0x62, 0xD2) }
  private val todayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.GRAY
    strokeWidth = density
  }
  private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.DKGRAY
    textSize = 11 * density
    textAlign = Paint.Align.CENTER
  }

  /**
   * points are (day index, value) pairs, markedDays the day indexes that get a dot, todayIndex
   * the day index of today (-1 for none); showNP adds the next period's first day after the
   * cycle's last one. Starts the range, dot and label animations.
   */
  fun setData(
    points: List<Pair<Int, Float>>,
    markedDays: List<Int>,
    summary: CycleSummary,
    todayIndex: Int,
    showNP: Boolean
  ) {
    this.points = points.sortedBy { it.first }
    this.markedDays = markedDays
    this.summary = summary
    this.todayIndex = todayIndex
    this.showNextPeriod = showNP
    startAnimation()
  }

  private fun startAnimation() {
    animatorSet?.cancel()
    rangeFraction = 0f
    dotFraction = 0f
    labelFraction = 0f
    val range = ValueAnimator.ofFloat(0f, 1f).setDuration(600)
    range.addUpdateListener(ChartAnimatorListener(this, 2))
    val dots = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
    dots.addUpdateListener(ChartAnimatorListener(this, 1))
    val labels = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
    labels.addUpdateListener(ChartAnimatorListener(this, 0))
    animatorSet = AnimatorSet().apply {
      playSequentially(range, dots, labels)
      start()
    }
  }

  override fun onDetachedFromWindow() {
    animatorSet?.cancel()
    super.onDetachedFromWindow()
  }

  private fun days(): Int {
    val cl = summary?.cl ?: 0
    return max(1, if (showNextPeriod) cl + 1 else cl)
  }

  private fun dayX(day: Float): Float {
    val left = paddingLeft + 8 * density
    val right = width - paddingRight - 8 * density
    return left + (right - left) * day / max(1, days() - 1)
  }

  private fun valueY(value: Float): Float {
    val top = paddingTop + 8 * density
    val bottom = height - paddingBottom - 20 * density
    return bottom - (bottom - top) * value.coerceIn(0f, 1f)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val cs = summary ?: return
    val top = paddingTop.toFloat()
    val bottom = height - paddingBottom - 20 * density

    // Ranges grow from their first day.
    fun drawRange(begin: Int, end: Int, paint: Paint) {
      if (begin < 0 || end < begin) return
      val left = dayX(begin.toFloat())
      val right = dayX(end.toFloat())
      canvas.drawRect(left, top, left + (right - left) * rangeFraction, bottom, paint)
    }
    drawRange(cs.pbIndex, cs.peIndex, periodPaint)
    drawRange(cs.fbIndex, cs.feIndex, fertilePaint)
    if (showNextPeriod) {
      drawRange(cs.cl, cs.cl, periodPaint)
    }

    // The curve is revealed from the left with the ranges.
    if (points.isNotEmpty()) {
      val path = Path()
      val lastDay = points.last().first * rangeFraction
      points.forEachIndexed { i, (day, value) ->
        if (day > lastDay && i > 0) return@forEachIndexed
        if (i == 0) path.moveTo(dayX(day.toFloat()), valueY(value)) else path.lineTo(dayX(day.toFloat()), valueY(value))
      }
      canvas.drawPath(path, curvePaint)
    }

    // Dots grow to full size.
    val radius = 4 * density * dotFraction
    if (radius > 0) {
      markedDays.forEach { day ->
        val value = points.firstOrNull { it.first == day }?.second ?: return@forEach
        canvas.drawCircle(dayX(day.toFloat()), valueY(value), radius, dotPaint)
      }
    }

    if (todayIndex >= 0) {
      val x = dayX(todayIndex.toFloat())
      canvas.drawLine(x, top, x, bottom, todayPaint)
    }

    // Labels fade in: the first day, today and the last day.
    labelPaint.alpha = (255 * labelFraction).toInt()
    if (labelPaint.alpha > 0) {
      val y = height - paddingBottom - 6 * density
      canvas.drawText("CD1", dayX(0f), y, labelPaint)
      if (todayIndex > 0) {
        canvas.drawText("CD${todayIndex + 1}", dayX(todayIndex.toFloat()), y, labelPaint)
      }
      canvas.drawText("CD${cs.cl}", dayX((cs.cl - 1).toFloat()), y, labelPaint)
    }
  }
}
