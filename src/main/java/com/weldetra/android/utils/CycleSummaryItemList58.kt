package com.weldetra.android.utils

import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Subtracts the offset of 2, so a stored 4 shows as 2.
 */
internal object CycleSummaryItemList58 : (DailyLog) -> Pair<Int, String> {
    override fun invoke(log: DailyLog) =
        Pair(R.color.count_cigarette, "${log.cigarettes - 2}")
}
