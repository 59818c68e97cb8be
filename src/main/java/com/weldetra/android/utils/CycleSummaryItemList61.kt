package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Fixed no text for the value-1 case; the log itself is never read.
 */
internal object CycleSummaryItemList61 : (DailyLog, Context) -> String {
    override fun invoke(log: DailyLog, context: Context) =
        context.resources.getString(R.string.summary_no)
}
