package com.weldetra.android.utils

import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog
import kotlin.math.roundToInt

/**
 * Sleep is in seconds, rounded to whole hours: 5400 gives 2h, 5399 gives 1h.
 */
internal object CycleSummaryItemList49 : (DailyLog) -> Pair<Int, String> {
    override fun invoke(log: DailyLog) =
        Pair(R.color.count_sleep, "${(log.sleep / 3600f).roundToInt()}h")
}
