/*
 * Paints a dark background, a red bar whose length is progress divided by max times the view
 * width, and white strips at each break point. setMax and setProgress validate their input and
 * request a redraw.
 */
package com.weldetra.android.video.videoeditor.recorder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.weldetra.android.prime.R

/**
 * Draws the recording progress and its break points with a [Canvas].
 */
class RecordProgressBar : View {

  private var progress = 0
  private var max = 100

  private val breakPoints = arrayListOf<Int>()

  private val backgroundColor = 0x4C000000
  private val progressColor = 0xFFFD4343.toInt()
  private val breakPointColor = -1
  private val breakPointWidth = resources.getDimensionPixelOffset(R.dimen.progress_video_break_point_width)

  // single Paint instance reused for drawing
  private val paint: Paint = Paint()

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // background
    canvas.drawColor(backgroundColor)
    // progress
    paint.color = progressColor
    // Example: progress 30 with max 100 on a 500 px wide view fills 150 px.
    canvas.drawRect(0f, 0f, progress.toFloat() / max * measuredWidth, measuredHeight.toFloat(), paint)

    // break points
    paint.color = breakPointColor
    breakPoints.forEach { breakPoint ->
      val x = breakPoint.toFloat() / max * measuredWidth
      // Each strip is breakPointWidth wide and ends at the break point's position, so it extends
      // to the left of that point.
      canvas.drawRect(x - breakPointWidth, 0f, x, measuredHeight.toFloat(), paint)
    }
  }

  fun setMax(value: Int) {
    // check throws IllegalStateException when value is zero or negative, which keeps the division
    // in onDraw defined.
    check(value > 0)
    max = value
    invalidate()
  }

  fun setProgress(value: Int) {
    check(value >= 0)
    // Values above max are clamped to max, so the bar never draws past the view's width.
    progress = if (value > max) max else value
    invalidate()
  }
}
