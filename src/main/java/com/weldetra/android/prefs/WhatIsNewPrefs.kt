/*
 * Keeps one flag in the "WhatIsNew" preference file that tells whether the What's New screen
 * should be shown, stored under "91600" plus SUFFIX_SHOULD_SHOW.
 */
package com.weldetra.android.prefs

import android.content.Context
import com.weldetra.android.auto.pref.BasePrefs

/**
 * What's New preferences store.
 */
class WhatIsNewPrefs(context: Context) : BasePrefs(context, "WhatIsNew") {
    /**
     * Reads false until setShouldShow has stored a value.
     */
    fun shouldShow() = getBoolean2("91600" + SUFFIX_SHOULD_SHOW, false)
    fun setShouldShow(shouldShow: Boolean) {
        putBoolean("91600" + SUFFIX_SHOULD_SHOW, shouldShow)
    }

    companion object {
        @JvmField
        val SUFFIX_IS_SHOWED = "_is_showed"
        @JvmField
        val SUFFIX_SHOULD_SHOW = "_should_show"
    }
}
