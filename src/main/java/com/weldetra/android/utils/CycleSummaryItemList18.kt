package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemList18 : (DailyLog, Context) -> String {

  /**
   * Always returns the same "no" label, whatever the log holds.
   */
  override fun invoke(log: DailyLog, context: Context) = context.resources.getString(R.string.summary_no)
}
