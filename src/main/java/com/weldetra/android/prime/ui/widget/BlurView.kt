/*
 * Draws a blurred copy of a source bitmap, stretched to fill the view. It also acts as a Picasso
 * Target, so a loaded image goes straight to setImage. setImage keeps the source and blurs it at
 * once if the view already has a size. Otherwise onSizeChanged does the blur once layout gives the
 * view one.
 */
package com.weldetra.android.prime.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.video.utils.BlurProcess
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class BlurView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : View(context, attrs, 0), Target {
  private var sourceBitmap: Bitmap? = null
  var blurredBitmap: Bitmap? = null
  private val blurProcess = BlurProcess()
  private val paint = Paint()
  private val srcRect = Rect()
  private val dstRect = Rect()
  private var blurRadius = 0f

  init {
    val ta = context.obtainStyledAttributes(attrs, R.styleable.BlurView)
    // The radius comes from the blur_radius attribute, or 50 when that attribute is unset.
    blurRadius = ta.getFloat(R.styleable.BlurView_blur_radius, 50f)
    ta.recycle()
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    if (blurredBitmap != null && !blurredBitmap!!.isRecycled) {
      srcRect.set(0, 0, blurredBitmap!!.width, blurredBitmap!!.height)
      dstRect.set(0, 0, width, height)
      canvas?.drawBitmap(blurredBitmap!!, srcRect, dstRect, paint)
    } else {
      // With zero alpha this draws nothing, so the view stays see-through while no usable blurred
      // bitmap exists.
      canvas?.drawARGB(0, 0, 0, 0)
    }
  }

  override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

  override fun onBitmapFailed(errorDrawable: Drawable?) {}

  override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
    bitmap?.let { setImage(bitmap) }
  }

  /**
   * Lets go of both bitmaps, so nothing is drawn until the next image is set.
   */
  fun destroy() {
    sourceBitmap = null
    blurredBitmap = null
    invalidate()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    val bitmap = sourceBitmap
    // The blur is redone only when the aspect ratio changes. On the first layout oldw and oldh are
    // 0, so 0f/0 is NaN, which never equals w/h, and the blur runs. Going from 100x200 to 200x400
    // keeps 0.5 and skips it.
    val needRecalculate = width > 0 && height > 0 && bitmap != null && !(
        bitmap
          .isRecycled) && ((w.toFloat() / h) != (oldw.toFloat() / oldh))
    if (needRecalculate) {
      Log.e("blur", "radius$blurRadius")
      blurredBitmap = blurProcess.blur(sourceBitmap, blurRadius)
      invalidate()
    }
  }

  fun setImage(bitmap: Bitmap?) {
    if (bitmap == null) {
      sourceBitmap = null
      invalidate()
      return
    }
    sourceBitmap = bitmap
    if (width > 0 && height > 0 && !bitmap.isRecycled) {
      Log.e("blur", "radius$blurRadius")
      blurredBitmap = blurProcess.blur(sourceBitmap, blurRadius)
      invalidate()
    }
  }
}
