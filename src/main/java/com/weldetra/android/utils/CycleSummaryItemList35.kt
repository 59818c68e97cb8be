package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList35 : (DailyLog, Boolean) -> Boolean {

  /**
   * Only the low byte counts; any value whose lowest eight bits equal 65 matches.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.cervicalMucus and 0xff == 65
  }
}
