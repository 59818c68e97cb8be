package com.weldetra.android.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ImageUtils {

    /** Draws a drawable resource (bitmap or vector) into a bitmap of its own size. */
    @JvmStatic
    fun getBitmap(context: Context, resId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        return drawableToBitmap(drawable)
    }

    /** Decodes a drawable resource, sampled down and scaled to width x height. */
    @JvmStatic
    fun getBitmap(resources: Resources, resId: Int, width: Int, height: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)
        options.inSampleSize = calculateInSampleSize(options, width, height)
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeResource(resources, resId, options)
        if (bitmap == null) {
            val drawable = resources.getDrawable(resId, null) ?: return null
            return Bitmap.createScaledBitmap(drawableToBitmap(drawable), width, height, true)
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** The app's launcher icon as a bitmap. */
    @JvmStatic
    fun getAppIcon(context: Context): Bitmap? {
        val drawable = context.packageManager.getApplicationIcon(context.applicationInfo)
        return drawableToBitmap(drawable)
    }

    /** The largest power of two that keeps the decoded size at least reqWidth x reqHeight. */
    @JvmStatic
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
