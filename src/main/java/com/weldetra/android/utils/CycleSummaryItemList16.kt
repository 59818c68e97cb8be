package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Reads the localized yes string; the log argument is unused.
 */
internal
val cycleSummaryItemList16TrackerLabel: (DailyLog, Context) -> String =
    { l, c ->
        c.getString(R.string.summary_yes)
    }
