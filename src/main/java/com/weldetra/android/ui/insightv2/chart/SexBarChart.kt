package com.weldetra.android.ui.insightv2.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.trion.data.SimpleDate

/**
 * The sex card's charts: one bar a day (this cycle) or a cycle (recent cycles), each as high as
 * its value relative to the largest. The bars grow with the progress; highlighted bars (days with
 * sex more than once, the current cycle) are drawn over them in the overlay colour, faded in by
 * the overlay alpha.
 */
class SexBarChart @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  var values: List<Float> = emptyList()
    private set
  var highlighted: Set<Int> = emptySet()
    private set

  var barColor: Int = 0xFFB4B4C3.toInt()
  var activeColor: Int = 0xFFE8457C.toInt()
  var overlayColor: Int = 0xFF5A62D2.toInt()

  // how far the bars have grown (0 to 1) and how far the overlay has faded in
  var barScale = 1f
  var alphaRatio = 0f

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val bar = RectF()

  /**
   * [values] in drawing order; a value of 0 draws an empty slot.
   */
  fun setData(values: List<Float>, highlighted: Set<Int>) {
    this.values = values
    this.highlighted = highlighted
    invalidate()
  }

  /**
   * One bar a recent cycle: [counts] the days with sex of the cycles that start on [cycleStarts]
   * (same order), drawn oldest first with the latest highlighted, as the sex card draws them.
   */
  fun setData(counts: List<Int>, cycleStarts: List<SimpleDate>) {
    val byStart = cycleStarts.zip(counts).sortedBy { it.first }.map { it.second.toFloat() }
    setData(byStart, setOf(byStart.size - 1))
  }

  /**
   * [progress] 0 draws no bar and 1 the full heights; [overlayAlpha] 0 hides the highlighted bars'
   * overlay and 1 shows it.
   */
  fun setProgress(progress: Float, overlayAlpha: Float) {
    barScale = progress.coerceIn(0f, 1f)
    alphaRatio = overlayAlpha.coerceIn(0f, 1f)
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (values.isEmpty()) return
    val max = values.maxOrNull() ?: 0f
    val chartWidth = (width - paddingLeft - paddingRight).toFloat()
    val chartHeight = (height - paddingTop - paddingBottom).toFloat()
    if (chartWidth <= 0 || chartHeight <= 0) return
    val slot = chartWidth / values.size
    val barWidth = slot * 0.6f
    val bottom = paddingTop + chartHeight
    values.forEachIndexed { i, value ->
      val left = paddingLeft + i * slot + (slot - barWidth) / 2
      // an empty slot keeps a thin base line, so the days without sex still show
      val fullHeight = if (max > 0f) chartHeight * value / max else 0f
      val height = Math.max(fullHeight * barScale, barWidth / 4)
      bar.set(left, bottom - height, left + barWidth, bottom)
      paint.color = if (value > 0f) activeColor else barColor
      paint.alpha = 0xFF
      canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, paint)
      if (i in highlighted && alphaRatio > 0f) {
        paint.color = overlayColor
        paint.alpha = (alphaRatio * 0xFF).toInt()
        canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, paint)
      }
    }
  }
}
