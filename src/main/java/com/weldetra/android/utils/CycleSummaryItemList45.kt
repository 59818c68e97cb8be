package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Half-open range: stress 3 through 36 matches, and 37 starts the next band.
 */
internal object CycleSummaryItemList45 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) = 3 <= log.stress && log.stress < 37
}
