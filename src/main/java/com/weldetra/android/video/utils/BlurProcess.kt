package com.weldetra.android.video.utils

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Blurs a bitmap in software: a box blur run three times over rows and columns, which comes close
 * to a gaussian blur of the given radius (in pixels). The source bitmap is left as it is.
 */
class BlurProcess {

  /** A blurred copy of [source], or null when there is no usable source. */
  fun blur(source: Bitmap?, radius: Float): Bitmap? {
    if (source == null || source.isRecycled || source.width == 0 || source.height == 0) {
      return null
    }
    val r = max(1, min(radius.roundToInt(), 254))
    val w = source.width
    val h = source.height
    val pixels = IntArray(w * h)
    source.getPixels(pixels, 0, w, 0, 0, w, h)
    val buffer = IntArray(w * h)
    repeat(3) {
      boxBlur(pixels, buffer, w, h, r, true)
      boxBlur(buffer, pixels, w, h, r, false)
    }
    val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    result.setPixels(pixels, 0, w, 0, 0, w, h)
    return result
  }

  /**
   * One box pass: each output pixel is the mean of the 2r+1 input pixels around it along a row
   * (horizontal) or a column, edge pixels repeated past the border.
   */
  private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
    val lines = if (horizontal) h else w
    val length = if (horizontal) w else h
    val div = 2 * r + 1
    for (line in 0 until lines) {
      var a = 0
      var red = 0
      var green = 0
      var blue = 0
      fun index(i: Int): Int {
        val p = min(max(i, 0), length - 1)
        return if (horizontal) line * w + p else p * w + line
      }
      for (i in -r..r) {
        val c = src[index(i)]
        a += c ushr 24
        red += (c shr 16) and 0xff
        green += (c shr 8) and 0xff
        blue += c and 0xff
      }
      for (i in 0 until length) {
        dst[index(i)] = ((a / div) shl 24) or ((red / div) shl 16) or ((green / div) shl 8) or (blue / div)
        val out = src[index(i - r)]
        val inc = src[index(i + r + 1)]
        a += (inc ushr 24) - (out ushr 24)
        red += ((inc shr 16) and 0xff) - ((out shr 16) and 0xff)
        green += ((inc shr 8) and 0xff) - ((out shr 8) and 0xff)
        blue += (inc and 0xff) - (out and 0xff)
      }
    }
  }
}
