package com.weldetra.android.utils

import android.content.Context

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * Returns the label given at construction; neither the log nor the context changes it.
 */
class CycleSummaryItemLabel(val label: String) : (DailyLog, Context) -> String {
    override fun invoke(p1: DailyLog, p2: Context): String {
        return label
    }

}
