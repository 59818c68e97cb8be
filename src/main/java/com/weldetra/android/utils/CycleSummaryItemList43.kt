package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * True only for stress exactly 1; values of 2 and above fall to other checks.
 */
internal object CycleSummaryItemList43 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) = log.stress == 1
}
