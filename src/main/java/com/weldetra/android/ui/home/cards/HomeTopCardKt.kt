/*
 * Composition local whose default is a SmartCardClick with an empty body, so reads without a
 * provider get a click that does nothing.
 */
package com.weldetra.android.ui.home.cards

import androidx.compose.runtime.compositionLocalOf

val LocalHomeSmartClick = compositionLocalOf {
    SmartCardClick { }
}
