package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList27 : (DailyLog, Boolean) -> Boolean {

  /**
   * Matches only when periodFlow is exactly 130 and the flag is true.
   */
  override fun invoke(log: DailyLog, isNotPeriodDay: Boolean): Boolean {
    return isNotPeriodDay && log.periodFlow - 2 == 128
  }
}
