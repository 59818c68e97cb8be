package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.SexInput.Intercourse

/**
 * Compares the decoded intercourse value, so any raw value mapping to MULTIPLE matches.
 */
internal object CycleSummaryItemList5 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(log: DailyLog, unused: Boolean) =
        Intercourse.fromValue(log.intercourse) == Intercourse.MULTIPLE
}
