/*
 * Draws a BitmapDrawable clipped to a rounded rectangle inside the padding, and uses normal
 * ImageView drawing for any other drawable. On each draw, onDraw takes the drawable's bitmap and
 * getRoundBitmap paints a white rounded mask into a new view-sized bitmap. It then draws the
 * source through that mask with SRC_IN, and onDraw draws the result at the view origin. The paint
 * is shared: getRoundBitmap leaves its xfermode set, so onDraw resets it before the final draw.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.weldetra.android.R

class RoundCornerImageView(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet) {

  lateinit var bitmap: Bitmap
  lateinit var roundedBitmap: Bitmap
  lateinit var bitmapCanvas: Canvas
  val paint = Paint()
  /**
   * Corner radius in pixels, read from the first attribute of the RoundCornerImageView styleable;
   * the default is 12.
   */
  var cornerRadius = 12f

  init {
    val arry = context.obtainStyledAttributes(attributeSet, R.styleable.RoundCornerImageView)
    cornerRadius = arry.getDimension(0, 12f)
    arry.recycle()
  }

  private fun getRoundBitmap() {
    // Before the first measure pass, the size falls back to the bitmap's own width and height.
    val roundBitmapWidth = if (measuredWidth > 0) measuredWidth else bitmap.width
    val roundBitmapHeight = if (measuredHeight > 0) measuredHeight else bitmap.height
    roundedBitmap = Bitmap.createBitmap(roundBitmapWidth, roundBitmapHeight, Bitmap.Config.ARGB_8888)
    bitmapCanvas = Canvas(roundedBitmap)
    bitmapCanvas.drawARGB(0, 0, 0, 0)
    paint.isAntiAlias = true
    paint.color = Color.WHITE

    val left = paddingLeft.toFloat()
    val top = paddingTop.toFloat()
    val right = (roundBitmapWidth - paddingRight).toFloat()
    val bottom = (roundBitmapHeight - paddingBottom).toFloat()

    // The mask fills the padded area with opaque white, and the rounded corners stay transparent.
    bitmapCanvas.drawRoundRect(left, top, right, bottom,
        cornerRadius, cornerRadius, paint)

    // Now we use the PorterDuff mode SRC_IN which will ignore pixels where
    // the original rounded rectangle is transparent
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    val src = RectF(left, top, right, bottom)
    // The bitmap is stretched to fill the padded rectangle, so its aspect ratio is not kept and
    // scaleType does not apply.
    bitmapCanvas.drawBitmap(bitmap, null, src, paint)
  }

  override fun onDraw(canvas: Canvas) {
    if (canvas == null) return
    val drawable = drawable
    if (drawable == null || drawable !is BitmapDrawable) {
      super.onDraw(canvas)
    } else {
      val bitmapDrawable = drawable
      bitmap = bitmapDrawable.bitmap
      getRoundBitmap()
      // Clears the SRC_IN mode left by getRoundBitmap, so the finished bitmap is drawn normally.
      paint.reset()
      canvas.drawBitmap(roundedBitmap, 0f, 0f, paint)
    }
  }
}
