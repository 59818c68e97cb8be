package com.weldetra.android.meditation.prefs

import android.content.Context
import com.weldetra.android.auto.pref.BasePrefs
import java.util.LinkedHashSet

class MTPrefs(context: Context) : BasePrefs(context, PREFS_NAME) {

    /**
     * True until the name is in the "alive_one_time_red_dot" set; an absent set counts as empty,
     * so every dot shows at first.
     */
    fun shouldShowRedDot(redDotName: String): Boolean {
        return redDotName !in getStringSet2(
            "alive_one_time_red_dot",
            LinkedHashSet()
        )
    }

    companion object {
        const val PREFS_NAME = "appPrefs"
    }
}
