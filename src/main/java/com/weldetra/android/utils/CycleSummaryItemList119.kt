package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Constant label: neither the log nor the context changes the returned text.
 */
internal
val cycleSummaryItemList119TrackerLabel: (DailyLog, Context) -> String =
    { l, c ->
        "First Response Gold (Pregnant)"
    }
