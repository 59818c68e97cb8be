package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.SexInput

object CycleSummaryItemList4 : (DailyLog, Boolean) -> Boolean {

  /**
   * Decodes the whole intercourse value through SexInput.Intercourse and matches only YES; the
   * Boolean argument is ignored.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return SexInput.Intercourse.fromValue(log.intercourse) == SexInput.Intercourse.YES
  }
}
