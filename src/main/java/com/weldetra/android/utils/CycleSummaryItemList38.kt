package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList38 : (DailyLog, Boolean) -> Boolean {

  /**
   * Reads the bits above the low byte; 0x0A00 (2560) matches, and the low byte is ignored.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.cervicalMucus shr 8 == 10
  }
}
