package com.weldetra.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.weldetra.android.swerve.util.PixelUtils

class RedDotImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

  private val oneDp = PixelUtils.dpToPx(1, resources)
  var redDotRadius: Float = 4 * oneDp
  private val dotPaint = Paint()
  private var redDotVisible: Boolean = false
  private var redDotOffsetX: Float = 0f
  private var redDotOffsetY: Float = 0f

  init {
    dotPaint.apply {
      color = 0xffdf412e.toInt()
      style = Paint.Style.FILL
      isAntiAlias = true
    }
  }

  /**
   * The dot is drawn after the image in draw, so it stays on top, at the top-right corner moved in
   * by the offset.
   */
  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    if (redDotVisible) {
      canvas.drawCircle(width - redDotRadius - redDotOffsetX,
          redDotRadius + redDotOffsetY,
          redDotRadius,
          dotPaint)
    }
  }

  fun setRedDotVisibility(isShow: Boolean) {
    redDotVisible = isShow
    invalidate()
  }

  /** Moves the dot in from the right edge by xDp and down from the top by yDp. */
  fun setRedDotOffset(xDp: Float, yDp: Float) {
    redDotOffsetX = xDp * oneDp
    redDotOffsetY = yDp * oneDp
    invalidate()
  }

  fun setRedDotSize(radiusDp: Int) {
    // Changing the radius does not call invalidate, so it shows on the next redraw.
    redDotRadius = radiusDp * oneDp
  }
}
