/*
 * Keeps up to three drawables for an InBitmapCache. Every entry that leaves, whether evicted,
 * removed or replaced, adds its bitmap to that cache's reusable set as a soft reference.
 */
package com.weldetra.android.ui.home.recap.todayTops

import android.graphics.drawable.BitmapDrawable
import android.util.LruCache

import java.lang.ref.SoftReference

import timber.log.Timber

class InBitmapCacheLruCache(private val cache: InBitmapCache) : LruCache<String, BitmapDrawable>(3) {
    override fun entryRemoved(evicted: Boolean, key: String, oldValue: BitmapDrawable, newValue: BitmapDrawable?) {
        Timber.d("entryRemoved, key: $key")
        cache.reusableBitmaps.add(SoftReference(oldValue.bitmap))
    }
}
