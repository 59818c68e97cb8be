package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * True only for a stress value of exactly 2; the Boolean argument is ignored.
 */
internal object CycleSummaryItemList41 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) = log.stress == 2
}
