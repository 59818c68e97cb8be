package com.weldetra.android.ui.opk.opkreader

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
internal class AutoFitTextureView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : TextureView(context, attrs, 0) {
  // Relative width and height of the aspect ratio; 0 falls back to a 3:4 ratio
  var ratioWidth: Int = 0
  var ratioHeight: Int = 0

  /**
   * Sets the ratio the view is measured with, e.g. 3 and 4 for a 3:4 view.
   */
  fun setAspectRatio(width: Int, height: Int) {
    ratioWidth = width
    ratioHeight = height
    requestLayout()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    val width = View.MeasureSpec.getSize(widthMeasureSpec)
    // Integer division runs before the multiply, so a 1081 px width gives 1081 / 3 * 4 = 1440, not
    // 1441.
    val height = View.MeasureSpec.getSize(widthMeasureSpec) / 3 * 4

    if (ratioWidth == 0 || ratioHeight == 0) {
      setMeasuredDimension(width, height)
    } else {
      // Height follows the set ratio, e.g. width 1080 with 3:4 gives 1080 * 4 / 3 = 1440.
      setMeasuredDimension(width, width * ratioHeight / ratioWidth)
    }
  }
}
