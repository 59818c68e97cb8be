package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList19 : (DailyLog, Boolean) -> Boolean {

  /**
   * Infix and binds tighter than >, so this tests bit 19 alone, e.g. 1 shl 19 = 524288.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return log.intercourse and (1 shl 19) > 0
  }
}
