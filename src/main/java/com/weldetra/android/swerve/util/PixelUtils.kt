package com.weldetra.android.swerve.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts sizes given in dp to pixels for the current display.
 */
object PixelUtils {

  /** The result depends on the display density, so it is not a whole number in general. */
  @JvmStatic
  fun dpToPx(dp: Number, resources: Resources): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
  }
}
