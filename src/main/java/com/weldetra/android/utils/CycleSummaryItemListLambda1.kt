package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Every log maps to the same pair, zero with an empty string.
 */
object CycleSummaryItemListLambda1 : (DailyLog) -> Pair<Int, String> {
    override fun invoke(p1: DailyLog): Pair<Int, String> {
        return 0 to ""
    }

}
