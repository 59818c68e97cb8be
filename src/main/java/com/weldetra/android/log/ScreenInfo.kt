/*
 * Holds the screen's size in both dp and pixels, plus its display density.
 */
package com.weldetra.android.log

import com.weldetra.android.data.KtUnStrippable

internal data class ScreenInfo(
  val screenWidthDp: Int,
  val screenHeightDp: Int,
  val screenWidthPixel: Int,
  val screenHeightPixel: Int,
  val density: Float
) : KtUnStrippable
