package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.PregnancyTestInput

object CycleSummaryItemListLambda106 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
        // Brand and result are both decoded from the same pregnancyTest code; the Boolean argument
        // is ignored.
        val bTest= PregnancyTestInput.TestKitBrand.fromCode(p1.pregnancyTest)
        val rTest= PregnancyTestInput.TestResult.fromCode(p1.pregnancyTest)
        return bTest == PregnancyTestInput.TestKitBrand.CLEARBLUE_ADVANCED && rTest == PregnancyTestInput.TestResult.POSITIVE
    }

}
