/*
 * Holds the name, icon resource and severity of a bottom sheet log entry; the second constructor
 * defaults the severity to Intensity.NONE.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.annotation.DrawableRes
import com.weldetra.android.ui.dailylog.Intensity

/**
 *　Bottom Sheet Log 中，log条目以及其对应的图标
 */
data class LogItem(val name: String,
                   val icon: Int,
                   val severity: Intensity) {
    constructor(name: String, @DrawableRes icon: Int) : this(name, icon, Intensity.NONE)

}
