/*
 * Converts dp values to pixels using the display metrics of the context passed in.
 */
package com.weldetra.android.video.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

@Suppress("unused")
class ResourceUtils(context: Context) {
  private var resources: Resources = context.resources

  /**
   * The result is truncated by toInt; for example, 3 dp at density 1.5 gives 4.5, so 4 px.
   */
  fun dpToPx(dp: Int) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
      resources.displayMetrics).toInt()
}
