package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Always returns the localized no string; no field of the log is read.
 */
internal object CycleSummaryItemList44 : (DailyLog, Context) -> String {
    override fun invoke(log: DailyLog, context: Context) =
        context.resources.getString(R.string.summary_no)
}
