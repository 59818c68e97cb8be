package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.PregnancyTestInput

object CycleSummaryItemListLambda110 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
        val bTest= PregnancyTestInput.TestKitBrand.fromCode(p1.pregnancyTest)
        val rTest= PregnancyTestInput.TestResult.fromCode(p1.pregnancyTest)
        // The brand is CLEARYBLUE, not CLEARBLUE_ADVANCED; both values are decoded from
        // pregnancyTest, and the Boolean argument is ignored.
        return bTest == PregnancyTestInput.TestKitBrand.CLEARYBLUE && rTest == PregnancyTestInput.TestResult.POSITIVE
    }

}
