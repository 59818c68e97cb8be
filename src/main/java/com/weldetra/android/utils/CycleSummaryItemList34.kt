package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList34 : (DailyLog, Boolean) -> Boolean {

  /**
   * Only the low byte counts; 50 and 0x0132 both match here.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.cervicalMucus and 0xff == 50
  }
}
