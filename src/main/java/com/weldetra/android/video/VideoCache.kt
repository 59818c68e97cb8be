package com.weldetra.android.video

import com.google.android.exoplayer2.upstream.cache.SimpleCache

object VideoCache {

    /**
     * This is shared process-wide and stays null until something assigns it.
     */
    var simpleCache: SimpleCache? = null

    const val maxSize = 50

}
