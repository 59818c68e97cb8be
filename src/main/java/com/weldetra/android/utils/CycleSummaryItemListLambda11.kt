package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemListLambda11 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
        // Checks a single flag bit of the intercourse value
        return (p1.intercourse and 0x400) > 0
    }

}
