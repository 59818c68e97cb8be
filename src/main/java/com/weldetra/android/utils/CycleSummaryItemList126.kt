package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Complements the 0 < fever < 2 range: values of 2 and above match here.
 */
internal
val cycleSummaryItemList126IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        l.fever >= 2
    }
