/*
 * Shortens counts of 1000 or more to a "K" form and fills them into a plurals resource.
 */
package com.weldetra.android.video.utils

import android.content.res.Resources

object NumberUtils {

  /**
   * The plural form is picked by the raw num, while the shortened text is passed as the format
   * argument.
   */
  fun formatPluralCount(num: Int, pluralsId: Int, resources: Resources): String =
    (when {
      // 1500 gives "1.5K", 2000 gives "2.0", which is trimmed to "2K", and 999 stays "999".
      num >= 1000 -> {
        val numStr = String.format("%.1f", num.toFloat() / 1000f)
        (if (numStr.endsWith(".0")) numStr.substring(0, numStr.length - 2) else numStr) + "K"
      }
      else -> num.toString()
    }).let { resources.getQuantityString(pluralsId, num, it) }
}
