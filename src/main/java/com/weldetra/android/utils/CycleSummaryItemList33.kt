package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList33 : (DailyLog, Boolean) -> Boolean {

  /**
   * Only the low byte counts; 0x0A0A and 10 both match 10.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.cervicalMucus and 0xff == 10
  }
}
