/*
 * Compose Material palettes: a private light one and a public dark one overriding surface.
 */
package com.weldetra.android.ui

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

private val lightPalette = lightColors(
    primary = Color(0xFFFFFFFF)
)

val colors = darkColors(
    surface = Color(0xFF5A62D2)
)
