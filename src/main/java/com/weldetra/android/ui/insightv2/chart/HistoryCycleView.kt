package com.weldetra.android.ui.insightv2.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.weldetra.android.swerve.util.PixelUtils

/**
 * The days of a cycle as a row of 68dp columns: each column an icon (the logged value, or the log
 * icon for a day without one) over its label; runs of days with the same value get a titled bar
 * above them. Tapping a column reports its index.
 */
class HistoryCycleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  interface OnItemClickListener {
    fun onItemClick(index: Int)
  }

  // (title, first index, last index) of each run of equal days
  private var ranges: List<Triple<String, Int, Int>> = emptyList()
  private var iconIds: List<Int> = emptyList()
  private var icons: Map<Int, Drawable> = emptyMap()
  // (label, kind) of each day: kind 1 a period day, 2 a fertile day, 0 any other
  private var labels: List<Pair<String, Int>> = emptyList()
  private var listener: OnItemClickListener? = null

  private val columnWidth = PixelUtils.dpToPx(68, resources)
  private val iconSize = PixelUtils.dpToPx(36, resources)
  private val rangeHeight = PixelUtils.dpToPx(20, resources)
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textSize = PixelUtils.dpToPx(12, resources)
    textAlign = Paint.Align.CENTER
  }
  private val rect = RectF()

  fun setData(
    ranges: List<Triple<String, Int, Int>>,
    iconIds: List<Int>,
    icons: Map<Int, Drawable>,
    labels: List<Pair<String, Int>>
  ) {
    this.ranges = ranges
    this.iconIds = iconIds
    this.icons = icons
    this.labels = labels
    requestLayout()
    invalidate()
  }

  fun setItemClickListener(listener: OnItemClickListener) {
    this.listener = listener
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = (columnWidth * iconIds.size).toInt() + paddingLeft + paddingRight
    val height = (rangeHeight * 2 + iconSize + paint.textSize * 2).toInt() + paddingTop + paddingBottom
    setMeasuredDimension(
      resolveSize(width, widthMeasureSpec),
      resolveSize(height, heightMeasureSpec)
    )
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val top = paddingTop.toFloat()
    // the titled bars of the runs
    ranges.forEach { (title, first, last) ->
      rect.set(
        paddingLeft + first * columnWidth + columnWidth * 0.2f, top,
        paddingLeft + (last + 1) * columnWidth - columnWidth * 0.2f, top + rangeHeight
      )
      paint.color = 0xFFEEF0F5.toInt()
      canvas.drawRoundRect(rect, rangeHeight / 2, rangeHeight / 2, paint)
      paint.color = 0xFF434356.toInt()
      canvas.drawText(title, rect.centerX(), rect.centerY() + paint.textSize / 3, paint)
    }
    val iconTop = top + rangeHeight * 1.5f
    iconIds.forEachIndexed { index, id ->
      val centerX = paddingLeft + columnWidth * (index + 0.5f)
      icons[id]?.let {
        it.setBounds(
          (centerX - iconSize / 2).toInt(), iconTop.toInt(),
          (centerX + iconSize / 2).toInt(), (iconTop + iconSize).toInt()
        )
        it.draw(canvas)
      }
      labels.getOrNull(index)?.let { (label, kind) ->
        paint.color = when (kind) {
          1 -> 0xFFE8457C.toInt()
          2 -> 0xFF5A62D2.toInt()
          else -> 0xFF8E8E9F.toInt()
        }
        canvas.drawText(label, centerX, iconTop + iconSize + paint.textSize * 1.5f, paint)
      }
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
      val index = ((event.x - paddingLeft) / columnWidth).toInt()
      if (index in iconIds.indices) {
        listener?.onItemClick(index)
        performClick()
      }
    }
    return true
  }

  override fun performClick(): Boolean = super.performClick()
}
