/*
 * Title-cases a lowercase first character using the default locale and returns all other strings
 * unchanged.
 */
package com.weldetra.android.ui.cycleanalysis.compose.utils

import java.util.Locale

fun String.capitalize(): String {
    return replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
}
