/*
 * True when weight is above zero. Zero or negative values give false.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object HasWeight : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      d.weight > 0
}
