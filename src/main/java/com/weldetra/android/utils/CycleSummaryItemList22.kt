package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList22 : (DailyLog, Boolean) -> Boolean {

  /**
   * Tests bit 18 of intercourse (262144); other bits do not affect the result.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.intercourse and (1 shl 18) > 0
  }
}
