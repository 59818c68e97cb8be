package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList21 : (DailyLog, Boolean) -> Boolean {

  /**
   * Tests bit 14 of intercourse (16384); other bits do not affect the result.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.intercourse and (1 shl 14) > 0
  }
}
