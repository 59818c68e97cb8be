package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList2 : (DailyLog) -> Boolean {

  /**
   * Always false, so this item never matches any log.
   */
  override fun invoke(log: DailyLog) = false
}
