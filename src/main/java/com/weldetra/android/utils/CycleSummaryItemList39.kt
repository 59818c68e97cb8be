package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList39 : (DailyLog, Boolean) -> Boolean {

  /**
   * Reads the bits above the low byte; 50 shl 8 (12800) matches.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.cervicalMucus shr 8 == 50
  }
}
