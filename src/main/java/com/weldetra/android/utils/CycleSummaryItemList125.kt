package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Hard-coded label that ignores the log and the context entirely.
 */
internal
val cycleSummaryItemList125TrackerLabel: (DailyLog, Context) -> String =
        { l, c ->
            "Others (Not pregnant)"
        }
