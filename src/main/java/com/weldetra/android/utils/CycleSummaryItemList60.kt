package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Exactly 1 matches; 0 matches neither this nor the from-2 check.
 */
internal object CycleSummaryItemList60 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) = log.cigarettes == 1
}
