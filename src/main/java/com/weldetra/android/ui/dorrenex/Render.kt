/*
 * Holds the shared image tools for these rows: a Thumbor URL builder, a Picasso loader and the
 * screen density. Callers pass sizes in unscaled units, which are scaled by density before Thumbor
 * resizes and smart-crops the image to webp for Picasso to load.
 */
package com.weldetra.android.ui.dorrenex

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor

import java.math.RoundingMode
import java.text.DecimalFormat

class Render(
    val context: Context, val thumbor: Thumbor, val picasso: Picasso,
    val defaultSize: Int, private val density: Float
) {
  private val decimalFormat = DecimalFormat("#.##")

  init {
    decimalFormat.roundingMode = RoundingMode.FLOOR
  }

  /**
   * Thumbor resizes and smart-crops the image, then converts it to webp, and the finished URL is
   * returned as a string.
   */
  fun buildThumborUrl(url: String, width: Int, height: Int): String {
    val urlBuilder = thumbor.buildImage(url)
    urlBuilder.resize(width, height)
    urlBuilder.smart()
    urlBuilder.filter("format(webp)")
    return urlBuilder.toUrl()
  }

  /**
   * Cancelling first means an empty or null URL still stops an older request from later filling
   * this view. The scaled width is used for both sides, so 100 at density 3 gives 300×300.
   */
  fun loadImage(url: String?, imageView: ImageView, plainWidth: Int) {
    picasso.cancelRequest(imageView)
    if (!TextUtils.isEmpty(url)) {
      val width = scaleDimension(plainWidth)
      picasso.load(buildThumborUrl(url!!, width, width)).into(imageView, null)
    }
  }

  /**
   * The result is truncated toward zero, so 30 at density 1.5 gives 45 and 1 at density 0.75 gives
   * 0.
   */
  fun scaleDimension(size: Int) = (size * density).toInt()
}
