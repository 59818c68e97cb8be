/*
 * Builds a Material light palette with fixed primary and secondary; lightColors supplies the
 * remaining slots.
 */
package com.weldetra.android.ui.cycleanalysis.compose.theme

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

val themeColors = lightColors(
    primary = Color(0xFF5A62D2),
    secondary = Color(0xFF4A51AC),
)

private val themeLavender = Color(0xFFDDDEF5)
