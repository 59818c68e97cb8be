package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * A sleep value of zero or below counts as not logged.
 */
internal object CycleSummaryItemList48 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) = log.sleep > 0
}
