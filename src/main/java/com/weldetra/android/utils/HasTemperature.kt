/*
 * True when temperature is above zero. Zero or negative values give false.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object HasTemperature : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      d.temperature > 0
}
