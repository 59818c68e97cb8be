package com.weldetra.android.ui.insightv2.chart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.ui.cycleanalysis.CycleSummary

/**
 * The share (0 to 1) of others like the user who log the item on each day of the cycle, as a line
 * drawn in by chartAnimator; the days the user logged it are then highlighted (highlightAnimator)
 * and today's point stays marked (highlightEndAnimator). Masked, the line is drawn faded.
 */
class TrendChart @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private var trendData: List<Pair<Int, Float>> = emptyList()
  private var loggedDays: List<Int> = emptyList()
  private var cycle: CycleSummary? = null
  private var currentIndex = -1
  private var masked = false

  private var lineProgress = 1f
  private var highlightProgress = 1f
  private var todayAlpha = 1f

  val chartAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
    duration = 800
    addUpdateListener {
      lineProgress = it.animatedValue as Float
      invalidate()
    }
  }

  val highlightAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
    duration = 400
    addUpdateListener {
      highlightProgress = it.animatedValue as Float
      invalidate()
    }
  }

  val highlightEndAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
    duration = 300
    addUpdateListener {
      todayAlpha = it.animatedValue as Float
      invalidate()
    }
  }

  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = PixelUtils.dpToPx(2, resources)
    color = 0xFF5A62D2.toInt()
  }
  private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFE8457C.toInt() }

  init {
    // the highlights follow the line, today's mark the highlights
    chartAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: android.animation.Animator) {
        highlightAnimator.start()
      }
    })
    highlightAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: android.animation.Animator) {
        highlightEndAnimator.start()
      }
    })
  }

  /**
   * [trendData]: (cycle day, share) for the days with a share; [loggedDays]: the cycle days the
   * user logged the item; [currentIndex]: today's cycle day.
   */
  fun setData(
    trendData: List<Pair<Int, Float>>,
    loggedDays: List<Int>,
    cycle: CycleSummary,
    currentIndex: Int,
    masked: Boolean
  ) {
    this.trendData = trendData.sortedBy { it.first }
    this.loggedDays = loggedDays
    this.cycle = cycle
    this.currentIndex = currentIndex
    this.masked = masked
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val days = cycle?.cl ?: return
    if (days <= 0 || trendData.isEmpty()) return
    val chartWidth = (width - paddingLeft - paddingRight).toFloat()
    val chartHeight = (height - paddingTop - paddingBottom).toFloat()
    fun x(day: Int) = paddingLeft + chartWidth * (day + 0.5f) / days
    fun y(share: Float) = paddingTop + chartHeight * (1f - share.coerceIn(0f, 1f))

    canvas.save()
    canvas.clipRect(0f, 0f, paddingLeft + chartWidth * lineProgress, height.toFloat())
    val path = Path()
    trendData.forEachIndexed { i, (day, share) ->
      if (i == 0) path.moveTo(x(day), y(share)) else path.lineTo(x(day), y(share))
    }
    linePaint.alpha = if (masked) 0x55 else 0xFF
    canvas.drawPath(path, linePaint)
    canvas.restore()

    val radius = linePaint.strokeWidth * 2
    dotPaint.alpha = (highlightProgress * 0xFF).toInt()
    trendData.filter { it.first in loggedDays }.forEach { (day, share) ->
      canvas.drawCircle(x(day), y(share), radius, dotPaint)
    }
    trendData.firstOrNull { it.first == currentIndex }?.let { (day, share) ->
      dotPaint.alpha = (todayAlpha * 0xFF).toInt()
      canvas.drawCircle(x(day), y(share), radius * 1.5f, dotPaint)
    }
  }
}
