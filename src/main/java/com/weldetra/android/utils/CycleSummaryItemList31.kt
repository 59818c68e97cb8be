package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList31 : (DailyLog, Boolean) -> Boolean {

  /**
   * The flag is negated; this matches periodFlow 130 (128 + 2) when it is false.
   */
  override fun invoke(log: DailyLog, isOvulationDay: Boolean): Boolean {
    return !isOvulationDay && log.periodFlow - 2 == (1 shl 7)
  }
}
