package com.weldetra.android.video.videoeditor.recorder

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
class AutoFitTextureView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs, 0) {

  private var ratio = -1.0f

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Proceeds only when a height was measured and the ratio is positive; the default -1 falls
    // through to normal measuring.
    if (measuredHeight != 0 && measuredWidth.toFloat() / measuredHeight * ratio > 0) {
      if (measuredWidth < measuredHeight * ratio) {
        // too long, width fit parent
        setMeasuredDimension(measuredWidth, (measuredWidth / ratio).toInt())
      } else {
        // too wide, height fit parent
        setMeasuredDimension((measuredHeight * ratio).toInt(), measuredHeight)
      }
    } else {
      // no parent size or no preset ratio, measure normally
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }

  fun setAspectRatio(ratio: Float) {
    this.ratio = ratio
    // Relayouts only once the view has been measured; before that the next measure picks the ratio
    // up.
    if (measuredWidth > 0 || measuredHeight > 0) requestLayout()
  }

}
