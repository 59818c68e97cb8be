package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Tests one bit and ignores the others, so 0x0801 returns true and 0x0001 returns false.
 */
internal
val cycleSummaryItemList13IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        (l.intercourse and 0x0800) > 0
    }
