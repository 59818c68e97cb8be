package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Pairs with the 0 < masturbation < 2 check: values of 2 and above match here.
 */
internal
val cycleSummaryItemList128IsSelected: (DailyLog, Boolean) -> Boolean = { l, _ ->
        l.masturbation >= 2
    }
