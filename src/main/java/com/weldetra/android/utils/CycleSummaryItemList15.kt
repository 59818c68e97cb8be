package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.SexInput

/**
 * Orgasm is decoded from the intercourse value, and only the YES outcome returns true.
 */
internal
val cycleSummaryItemList15IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        SexInput.Orgasm.fromIntercourse(l.intercourse) == SexInput.Orgasm.YES
    }
