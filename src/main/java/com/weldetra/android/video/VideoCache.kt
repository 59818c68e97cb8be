package com.weldetra.android.video

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object VideoCache {

    /**
     * This is shared process-wide and stays null until something assigns it.
     */
    var simpleCache: SimpleCache? = null

    const val maxSize = 50

    /**
     * The shared cache, made on first use: maxSize megabytes under the app's cache folder, least
     * recently used videos evicted first.
     */
    @Synchronized
    fun cache(context: Context): SimpleCache {
        return simpleCache ?: SimpleCache(
            File(context.cacheDir, "video"),
            LeastRecentlyUsedCacheEvictor(maxSize * 1024L * 1024L),
            StandaloneDatabaseProvider(context)
        ).also { simpleCache = it }
    }

}
