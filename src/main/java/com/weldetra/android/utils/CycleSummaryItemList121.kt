package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Returns a constant string; the log and context arguments are unused.
 */
internal
val cycleSummaryItemList121TrackerLabel: (DailyLog, Context) -> String =
        { l, c ->
            "First Response Gold (Not pregnant)"
        }
