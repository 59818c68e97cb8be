package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Half-open range 37 through 68, meeting the bands on either side without overlap.
 */
internal object CycleSummaryItemList46 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) = 37 <= log.stress && log.stress < 69
}
