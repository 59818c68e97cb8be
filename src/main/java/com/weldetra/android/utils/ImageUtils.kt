package com.weldetra.android.utils

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import java.io.IOException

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

    /** A decoded image, or why there is none: [STATUS_TOO_LARGE] or [STATUS_UNREADABLE]. */
    class BitmapResult(@JvmField val status: Int, @JvmField val bitmap: Bitmap?)

    const val STATUS_OK = 0
    const val STATUS_TOO_LARGE = 1
    const val STATUS_UNREADABLE = 2

    /**
     * Decodes the image at uri. An image too large to decode (OutOfMemoryError) gives
     * STATUS_TOO_LARGE; a missing, unreadable or undecodable file gives STATUS_UNREADABLE.
     */
    @JvmStatic
    fun loadBitmap(contentResolver: ContentResolver, uri: Uri): BitmapResult {
        val input = try {
            contentResolver.openInputStream(uri)
        } catch (e: IOException) {
            null
        } ?: return BitmapResult(STATUS_UNREADABLE, null)
        return try {
            val bitmap = BitmapFactory.decodeStream(input)
            BitmapResult(if (bitmap == null) STATUS_UNREADABLE else STATUS_OK, bitmap)
        } catch (e: OutOfMemoryError) {
            BitmapResult(STATUS_TOO_LARGE, null)
        } finally {
            input.close()
        }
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
