package com.weldetra.android.ui.opk.opkreader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.ByteArrayOutputStream

/**
 * Turns camera frames into bitmaps for the strip detector.
 */
object BitmapUtils {

  /**
   * Decodes an NV21 frame of [width] by [height], turns it by [rotation] degrees and scales it by
   * 1 / [ratio] (frame pixels per preview pixel), so the bitmap matches the preview it was seen in.
   * Returns null when the frame can't be decoded.
   */
  fun decodeCroppedRotatedBitmap(yuv: ByteArray, width: Int, height: Int, ratio: Float, rotation: Int): Bitmap? {
    val out = ByteArrayOutputStream()
    if (!YuvImage(yuv, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, out)) {
      return null
    }
    val bytes = out.toByteArray()
    val frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
    val matrix = Matrix()
    matrix.postRotate(rotation.toFloat())
    if (ratio > 0f) matrix.postScale(1f / ratio, 1f / ratio)
    val bitmap = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, true)
    if (bitmap != frame) frame.recycle()
    return bitmap
  }
}
