package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Open-ended top band: every stress from 69 upward matches, with no cap.
 */
internal object CycleSummaryItemList47 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) = log.stress >= 69
}
