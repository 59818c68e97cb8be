package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Fixed text rather than a string resource, so it is identical in every locale.
 */
internal
val cycleSummaryItemList117TrackerLabel: (DailyLog, Context) -> String =
    { l, c ->
        "First Response (Not pregnant)"
    }
