package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Same offset of 2 as the count label; the adjusted number picks both plural form and value.
 */
internal object CycleSummaryItemList59 : (DailyLog, Context) -> String {
    override fun invoke(log: DailyLog, context: Context) =
        context.resources.getQuantityString(R.plurals.cigarette_unit, log.cigarettes - 2,
            log.cigarettes - 2)
}
