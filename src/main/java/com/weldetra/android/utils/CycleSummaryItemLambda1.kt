package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Placeholder mapping: every log gives the same pair, zero with an empty string.
 */
object CycleSummaryItemLambda1 : (DailyLog) -> Pair<Int, String> {
    override fun invoke(p1: DailyLog): Pair<Int, String> {
        return 0 to ""
    }

}
