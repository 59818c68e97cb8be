package com.weldetra.android.utils

import android.content.Context

import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemListLambda107 : (DailyLog, Context) -> String {
    override fun invoke(p1: DailyLog, p2: Context): String {
        // Fixed, unlocalized label; the log and context never change this text.
        return "Clearblue Digital (Pregnant)"
    }

}
