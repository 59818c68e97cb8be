package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * The position name is localized, but the appended " position" suffix is literal text.
 */
internal
val cycleSummaryItemList14TrackerLabel: (DailyLog, Context) -> String =
    { l, c ->
        c.resources.getString(R.string.daily_log_position_other) +
            " position"
    }
