/*
 * Returns the summary_yes string resource whatever the log holds. It mirrors SummaryNo, which
 * returns summary_no the same way.
 */
package com.weldetra.android.utils

import android.content.Context

import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

internal object SummaryYes : (DailyLog, Context) -> Any {
  override fun invoke(log: DailyLog, context: Context) =
      context.resources.getString(R.string.summary_yes)
}
