/*
 * True when dailyInsemination exceeds one. A value of exactly one is handled by SingleInsemination
 * instead.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object MultipleInsemination : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      d.dailyInsemination > 1
}
