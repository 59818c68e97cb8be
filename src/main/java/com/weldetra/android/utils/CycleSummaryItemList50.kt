package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import kotlin.math.roundToInt

/**
 * Uses the same rounding as the hour label, so 19800 seconds (5.5h) becomes 6 and fails.
 */
internal object CycleSummaryItemList50 : (DailyLog) -> Boolean {
    override fun invoke(log: DailyLog) = (log.sleep / 3600f).roundToInt() < 6
}
