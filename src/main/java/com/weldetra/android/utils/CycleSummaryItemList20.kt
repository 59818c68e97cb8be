package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList20 : (DailyLog, Boolean) -> Boolean {

  /**
   * Tests bit 13 of intercourse (8192); other bits do not affect the result.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.intercourse and (1 shl 13) > 0
  }
}
