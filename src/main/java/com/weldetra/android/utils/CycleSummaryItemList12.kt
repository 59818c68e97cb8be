package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Only the position name is localized; the " position" suffix is appended as literal text.
 */
internal
val cycleSummaryItemList12TrackerLabel: (DailyLog, Context) -> String =
    { l, c ->
        c.resources.getString(R.string.daily_log_position_on_top) +
            " position"
    }
