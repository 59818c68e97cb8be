package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.SexInput.Intercourse

/**
 * Matches only when the decoded intercourse value is NO, not on raw equality.
 */
internal object CycleSummaryItemList6 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) =
        Intercourse.fromValue(log.intercourse) == Intercourse.NO
}
