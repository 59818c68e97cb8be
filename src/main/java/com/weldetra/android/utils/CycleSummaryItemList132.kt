package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Exact match, so 1, 3 or any value other than 2 returns false.
 */
internal
val cycleSummaryItemList132IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        l.erection == 2
    }
