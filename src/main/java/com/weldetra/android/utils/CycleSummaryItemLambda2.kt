package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Never matches: returns false for every log, whatever its contents.
 */
object CycleSummaryItemLambda2 : (DailyLog) -> Boolean {
    override fun invoke(p1: DailyLog): Boolean {
        return false
    }

}
