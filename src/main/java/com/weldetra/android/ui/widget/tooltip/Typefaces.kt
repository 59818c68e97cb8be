package com.weldetra.android.ui.widget.tooltip

import android.graphics.Typeface
import android.util.LruCache

internal object Typefaces {

    /** Cache of typefaces keyed by string. */
    private val cache: LruCache<String, Typeface> = LruCache(4)

}
