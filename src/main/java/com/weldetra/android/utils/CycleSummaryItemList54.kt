package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Same offset of 2 as the count label; the adjusted number picks both plural form and value.
 */
internal object CycleSummaryItemList54 : (DailyLog, Context) -> String {
    override fun invoke(log: DailyLog, context: Context) =
        context.resources.getQuantityString(R.plurals.alcohol_glass_unit, log.alcohol - 2,
            log.alcohol - 2)
}
