package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Strictly between 0 and 2, so zero, negatives and 2 or more return false.
 */
internal
val cycleSummaryItemList129IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        l.masturbation > 0 && l.masturbation < 2
    }
