package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Strict bounds: 0 and 2 both return false, and so do negatives.
 */
internal
val cycleSummaryItemList131IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        l.heatSource > 0 && l.heatSource < 2
    }
