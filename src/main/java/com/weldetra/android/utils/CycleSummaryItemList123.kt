package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Fixed text, not a resource, so a locale change never alters it.
 */
internal
val cycleSummaryItemList123TrackerLabel: (DailyLog, Context) -> String =
        { l, c ->
            "Others (Pregnant)"
        }
