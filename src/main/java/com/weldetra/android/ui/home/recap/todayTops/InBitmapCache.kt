package com.weldetra.android.ui.home.recap.todayTops

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

import com.weldetra.android.utils.ImageUtils

import java.lang.ref.SoftReference
import java.util.Collections
import java.util.HashSet

import timber.log.Timber

/**
 * Per-instance cache of decoded drawable resources, keyed by resource id, whose evicted bitmaps
 * are offered back as decode targets through inBitmap.
 */
class InBitmapCache(private val size: Int) {
    /**
     * instanceCount is a plain unsynchronized counter; it only tags log lines, giving Card_0,
     * Card_1 and so on.
     */
    private val logTag: String = "Card_${instanceCount++}"
    internal val memoryCache = InBitmapCacheLruCache(this)

    fun getDrawable(res: Int, resources: Resources): BitmapDrawable {
        Timber.d("$logTag getImageBitmap, key: $res")
        // Keys are the resource id as a string, so the same id always maps to one entry.
        var cachedDrawable = memoryCache.get(res.toString())
        if (cachedDrawable == null) {
            Timber.d("$logTag loadImageBitmap, key: $res")
            val decodeOptions = BitmapFactory.Options()
            // The first decode reads only the dimensions into outWidth and outHeight; the bitmap
            // is not allocated.
            decodeOptions.inJustDecodeBounds = true
            BitmapFactory.decodeResource(resources, res, decodeOptions)
            // The sample size is chosen to fit size by size; for example, a 400x400 source with
            // size 100 could use a sample size of 4.
            decodeOptions.inSampleSize = ImageUtils.calculateInSampleSize(decodeOptions, size, size)
            decodeOptions.inJustDecodeBounds = false

            // add inBitmap config to decode option
            Timber.d("$logTag addInBitmapOptions")
            // Must be called after inSampleSize is set, because the fit check divides the out
            // dimensions by it.
            val imageResFromReusableSet = getBitmapFromReusableSet(decodeOptions)
            if (imageResFromReusableSet != null) {
                decodeOptions.inBitmap = imageResFromReusableSet
            }

            // The second decode may write into the reused bitmap's memory; that bitmap has already
            // been taken out of the reusable set.
            cachedDrawable = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, res, decodeOptions))
            memoryCache.put(res.toString(), cachedDrawable)
        }
        return cachedDrawable
    }

    /**
     * Returns a reusable bitmap large enough for the pending decode, or null. Sets inMutable,
     * since inBitmap needs a mutable bitmap.
     */
    private fun getBitmapFromReusableSet(options: BitmapFactory.Options): Bitmap? {
        Timber.d("$logTag getBitmapFromReusableSet")
        options.inMutable = true

        // With an empty set, skip the lock and return null.
        val copyOfReusableBitmaps = if (reusableBitmaps.isEmpty()) {
            null
        } else {
            reusableBitmaps
        }

        return copyOfReusableBitmaps?.let {
            // Iteration must hold the synchronized set's own lock; the set's own wrapper methods
            // do not cover an iterator.
            synchronized(it) {
                val iterator = it.iterator()
                var item: Bitmap?

                while (iterator.hasNext()) {
                    // Cleared references are skipped.
                    item = iterator.next().get() ?: continue

                    if (item.isMutable) {
                        // Check to see it the item can be used for inBitmap.
                        if (canUseForInBitmap(item, options)) {
                            Timber.d("$logTag getBitmapFromReusableSet: reusable item found!")
                            // Remove from reusable set so it can't be used again.
                            iterator.remove()
                            return item
                        }
                    } else {
                        // Remove immutable bitmaps from the set; they can't be reused.
                        iterator.remove()
                    }
                }
                null
            }
        }
    }

    /**
     * @param candidate     - Bitmap to check
     * @param targetOptions - Options that have the out* value populated
     * @return true if `candidate` can be used for inBitmap re-use with
     * `targetOptions`
     */
    private fun canUseForInBitmap(candidate: Bitmap, targetOptions: BitmapFactory.Options): Boolean {
        // The candidate can be reused if the byte size of the new bitmap is
        // no larger than the candidate's allocation byte count.
        val width = targetOptions.outWidth / targetOptions.inSampleSize
        // Example: a 400x300 source with sample size 2 gives 200x150; at ARGB_8888 that is
        // 200*150*4 = 120000 bytes, and the candidate must have at least that many allocated.
        val height = targetOptions.outHeight / targetOptions.inSampleSize
        val byteCount = width * height * getBytesPerPixel(candidate.config!!)
        return byteCount <= candidate.allocationByteCount
    }

    /**
     * Return the byte usage per pixel of a bitmap based on its configuration.
     *
     * @param config The bitmap configuration.
     * @return The byte usage per pixel.
     */
    private fun getBytesPerPixel(config: Bitmap.Config): Int {
        // Configs other than the three listed count as 1 byte per pixel.
        return when (config) {
            Bitmap.Config.ARGB_8888 -> 4
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
            else -> 1
        }
    }

    /**
     * Filled by the LRU cache's entryRemoved. Soft references let the runtime reclaim idle bitmaps
     * under memory pressure.
     */
    internal val reusableBitmaps: MutableSet<SoftReference<Bitmap>> =
        Collections.synchronizedSet(HashSet<SoftReference<Bitmap>>())

    companion object {
        var instanceCount = 0
    }

}
