package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Stored values from 2 up match; the shown count is the value minus 2.
 */
internal object CycleSummaryItemList57 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) = log.cigarettes >= 2
}
