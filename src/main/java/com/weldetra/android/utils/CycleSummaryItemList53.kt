package com.weldetra.android.utils

import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Subtracts the offset of 2, so a stored 5 shows as 3.
 */
internal object CycleSummaryItemList53 : (DailyLog) -> Pair<Int, String> {
    override fun invoke(log: DailyLog) =
        Pair(R.color.count_alcohol, "${log.alcohol - 2}")
}
