package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Matches 2 or more, which keeps it apart from the 0 < heatSource < 2 range.
 */
internal
val cycleSummaryItemList130IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        l.heatSource >= 2
    }
