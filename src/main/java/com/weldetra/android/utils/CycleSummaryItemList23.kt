package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList23 : (DailyLog, Boolean) -> Boolean {

  /**
   * Tests bit 17 of intercourse (131072); other bits do not affect the result.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.intercourse and (1 shl 17) > 0
  }
}
