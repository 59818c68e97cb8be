package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.PregnancyTestInput

object CycleSummaryItemListLambda114 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
        val bTest= PregnancyTestInput.TestKitBrand.fromCode(p1.pregnancyTest)
        val rTest= PregnancyTestInput.TestResult.fromCode(p1.pregnancyTest)
        // True only when pregnancyTest decodes to FIRSTRESPONSE_DIGITAL with a POSITIVE result;
        // the Boolean argument is ignored.
        return bTest == PregnancyTestInput.TestKitBrand.FIRSTRESPONSE_DIGITAL && rTest == PregnancyTestInput.TestResult.POSITIVE
    }

}
