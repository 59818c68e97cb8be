package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Returns the same localized yes string for every log; the log is never read.
 */
internal object CycleSummaryItemList42 : (DailyLog, Context) -> String {
    override fun invoke(log: DailyLog, context: Context) =
        context.resources.getString(R.string.summary_yes)
}
