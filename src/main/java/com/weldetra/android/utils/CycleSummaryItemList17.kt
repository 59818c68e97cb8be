package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.SexInput

object CycleSummaryItemList17 : (DailyLog, Boolean) -> Boolean {

  /**
   * True only when the stored orgasm answer decodes to NO; the Boolean argument is ignored.
   */
  override fun invoke(log: DailyLog, foo: Boolean): Boolean {
    return SexInput.Orgasm.fromValue(log.intercourse) == SexInput.Orgasm.NO
  }
}
