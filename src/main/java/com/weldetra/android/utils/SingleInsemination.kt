/*
 * True only when dailyInsemination is exactly 1. Zero and larger counts give false.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

internal object SingleInsemination : (DailyLog, Boolean) -> Any {
  override fun invoke(d: DailyLog, flag: Boolean) =
      d.dailyInsemination == 1
}
