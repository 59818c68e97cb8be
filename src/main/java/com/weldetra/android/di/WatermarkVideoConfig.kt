/*
 * Produces the video watermark by decoding the watermark drawable from the context's resources.
 */
package com.weldetra.android.di

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.weldetra.android.R
import com.weldetra.android.video.di.VideoConfigInterface

class WatermarkVideoConfig(
    val context: Context
) : VideoConfigInterface {
    override fun getWatermark(): Bitmap? {
        // The bitmap is decoded again on every call, and BitmapFactory returns null when it cannot
        // decode the resource.
        return BitmapFactory.decodeResource(context.resources, R.drawable.ic_glow_video_watermark)
    }
}
