package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Matches when the bits above the low eight equal 90; the low eight bits are ignored.
 */
internal object CycleSummaryItemList40 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) = log.cervicalMucus.shr(8) == 90
}
