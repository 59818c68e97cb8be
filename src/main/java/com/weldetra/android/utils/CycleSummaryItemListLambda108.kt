package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.PregnancyTestInput

object CycleSummaryItemListLambda108 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
        val bTest= PregnancyTestInput.TestKitBrand.fromCode(p1.pregnancyTest)
        val rTest= PregnancyTestInput.TestResult.fromCode(p1.pregnancyTest)
        // Same brand as the POSITIVE check, but matches only the NEGATIVE result from
        // pregnancyTest.
        return bTest == PregnancyTestInput.TestKitBrand.CLEARBLUE_ADVANCED && rTest == PregnancyTestInput.TestResult.NEGATIVE
    }

}
