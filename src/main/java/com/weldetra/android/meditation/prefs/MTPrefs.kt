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

    /**
     * Adds the name to the "alive_one_time_red_dot" set, so shouldShowRedDot answers false for it
     * from now on.
     */
    fun clearPackNew(redDotName: String) {
        val redDots = LinkedHashSet(getStringSet2("alive_one_time_red_dot", LinkedHashSet()))
        redDots.add(redDotName)
        putStringSet("alive_one_time_red_dot", redDots)
    }

    companion object {
        const val PREFS_NAME = "appPrefs"
    }
}
