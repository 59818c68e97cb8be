package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList36 : (DailyLog, Boolean) -> Boolean {

  /**
   * Only the low byte counts; any value whose lowest eight bits equal 80 matches.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.cervicalMucus and 0xff == 80
  }
}
