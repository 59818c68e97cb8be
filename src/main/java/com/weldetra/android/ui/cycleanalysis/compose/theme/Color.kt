/*
 * Declares ARGB color constants and builds three Material light color sets from them; each set
 * gives only primary, so lightColors fills every other slot.
 */
package com.weldetra.android.ui.cycleanalysis.compose.theme

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * Each literal reads 0xAARRGGBB; the leading FF makes the color fully opaque.
 */
val paletteColor1 = Color(0xFF999999)
private val grayMedium = Color(0xFF666666)
val paletteColor2 = Color(0xFF333333)
val paletteColor3 = Color(0xFFF5F5F5)
val paletteColor4 = Color(0xFFEEEEEE)
private val grayLightest = Color(0xFFF6F6F6)

val paletteColor5 = Color(0xFFCCCCCC)
val paletteColor6 = Color(0xFFE0E0E0)
val paletteColor7 = Color(0xFFFFECEC)
val paletteColor8 = Color(0xFF5B62D2)
val paletteColor9 = Color(0xFF4B53C5)

val paletteColor10 = Color(0xFFCED0F2)
val paletteColor11 = Color(0xFF83D8FF)
val paletteColor12 = Color(0xFFCDEFFF)
val paletteColor13 = Color(0xFFFFF0C3)

val paletteColor14 = Color(0xFFBCEDDF)
/**
 * paletteColor15 and paletteColor16 hold the same value but are separate constants, so editing one
 * leaves the other unchanged; paletteColor10 and paletteColor26 are likewise equal.
 */
val paletteColor15 = Color(0xFFFF538D)
val paletteColor16 = Color(0xFFFF538D)
val paletteColor17 = Color(0xFFF155FF)

val paletteColor18 = Color(0xFF189D76)
val paletteColor19 = Color(0xFFFF0092)
val paletteColor20 = Color(0xFFFD4343)
val paletteColor21 = Color(0xFFFFCBDD)
val paletteColor22 = Color(0xFFFFA9C6)
val paletteColor23 = Color(0xFF58CBFF)

val paletteColor24 = Color(0xFF1EC493)
val paletteColor25 = Color(0xFFFFCD37)
val paletteColor26 = Color(0xFFCED0F2)
private val mintLight = Color(0xFFCFF4E4)
private val mintMedium = Color(0xFF9FE9CA)
val paletteColor27 = Color(0xFF0EC77A)
val paletteColor28 = Color(0xFF93D163)
val paletteColor29 = Color(0xFFFFCE1F)

val paletteColor30 = Color(0xFFFF8F60)
val paletteColor31 = Color(0xFFFF5A5A)

private val lavenderLight = Color(0xFFDDDEF5)
private val indigo = Color(0xFF5A62D2)
private val indigoDark = Color(0xFF4A51AC)

/**
 * CycleColor draws on the private indigo, while PeriodColor and FertileColor reuse public palette
 * entries, so changing those entries also recolors these sets.
 */
val CycleColor = lightColors(primary = indigo)
val PeriodColor = lightColors(primary = paletteColor15)
val FertileColor = lightColors(primary = paletteColor24)
