package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Exact match on 1, so 0, 2 and every other value return false.
 */
internal
val cycleSummaryItemList133IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        l.erection == 1
    }
