package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList32 : (DailyLog, Boolean) -> Boolean {

  /**
   * The flag is negated; this matches periodFlow 1 when it is false.
   */
  override fun invoke(log: DailyLog, isOvulationDay: Boolean): Boolean {
    return !isOvulationDay && log.periodFlow - 2 == -1
  }
}
