package com.weldetra.android.ui.insightv2.chart

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.weldetra.android.swerve.util.PixelUtils
import ui.insight.chart.BarChartAnimationListener
import kotlin.math.roundToInt

/**
 * Vertical bars of shares (0 to 1), each with its percentage above and its icon and name below;
 * the selected bar is drawn in the highlight colour. The bars grow from the bottom (animRatio)
 * after the chart has faded in (alphaRatio).
 */
class BarChart @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  data class BarChartLabel(@DrawableRes val iconRes: Int, @StringRes val nameRes: Int)

  var alphaRatio = 0f
  var animRatio = 1f

  private var bars: List<Pair<BarChartLabel, Float>> = emptyList()
  private var selected = -1

  var barColor: Int = 0xFFD7D9F5.toInt()
  var selectedColor: Int = 0xFF5A62D2.toInt()

  private val iconSize = PixelUtils.dpToPx(24, resources)
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textSize = PixelUtils.dpToPx(12, resources)
    textAlign = Paint.Align.CENTER
    color = 0xFF434356.toInt()
  }
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val rect = RectF()

  // fade in, then grow the bars
  private val animator = AnimatorSet().apply {
    val fade = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 300
      addUpdateListener(BarChartAnimationListener(this@BarChart, 0))
    }
    val grow = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 800
      addUpdateListener(BarChartAnimationListener(this@BarChart, 1))
    }
    playSequentially(fade, grow)
  }

  /**
   * [selected] is the index of the highlighted bar, -1 for none.
   */
  fun setData(bars: List<Pair<BarChartLabel, Float>>, selected: Int) {
    this.bars = bars
    this.selected = selected
    invalidate()
  }

  /**
   * Drives the bar growth from an outside animator, as BarChartAnimationListener's growth mode
   * does; values above 1 (the stress card's wave runs to 4) keep the bars full.
   */
  fun setAnimateValue(value: Float) {
    alphaRatio = 0f
    animRatio = value.coerceIn(0f, 1f)
    invalidate()
  }

  fun startAnimation() {
    if (animator.isRunning) animator.cancel()
    animator.start()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (bars.isEmpty()) return
    val slot = (width - paddingLeft - paddingRight).toFloat() / bars.size
    val barWidth = slot * 0.4f
    // room for the icon and the name below, the percentage above
    val bottom = height - paddingBottom - iconSize - textPaint.textSize * 2
    val top = paddingTop + textPaint.textSize * 1.5f
    val maxHeight = bottom - top
    // Once the bars grow, the whole chart is drawn at full alpha; while fading in, at alphaRatio.
    val alpha = if (animRatio > 0f) 1f else alphaRatio
    bars.forEachIndexed { index, (label, share) ->
      val centerX = paddingLeft + slot * (index + 0.5f)
      val barHeight = maxHeight * share.coerceIn(0f, 1f) * animRatio
      rect.set(centerX - barWidth / 2, bottom - barHeight, centerX + barWidth / 2, bottom)
      paint.color = if (index == selected) selectedColor else barColor
      paint.alpha = (alpha * 0xFF).toInt()
      canvas.drawRoundRect(rect, barWidth / 4, barWidth / 4, paint)
      textPaint.alpha = (alpha * 0xFF).toInt()
      canvas.drawText("${(share * animRatio * 100).roundToInt()}%", centerX, rect.top - textPaint.textSize / 2, textPaint)
      ContextCompat.getDrawable(context, label.iconRes)?.let {
        it.setBounds(
          (centerX - iconSize / 2).toInt(), (bottom + textPaint.textSize / 2).toInt(),
          (centerX + iconSize / 2).toInt(), (bottom + textPaint.textSize / 2 + iconSize).toInt()
        )
        it.alpha = (alpha * 0xFF).toInt()
        it.draw(canvas)
      }
      canvas.drawText(resources.getString(label.nameRes), centerX, height - paddingBottom - textPaint.textSize / 2, textPaint)
    }
  }
}
