package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Open range: 0 and 2 both return false, and only values strictly between them match.
 */
internal
val cycleSummaryItemList127IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        l.fever > 0 && l.fever < 2
    }
