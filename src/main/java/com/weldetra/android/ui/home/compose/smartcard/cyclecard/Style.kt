/*
 * Groups a drawable icon, a title and background colors into one card style.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

internal data class Style(
  @DrawableRes val iconRes: Int,
  val title: String,
  val bgs: List<Color>
)
