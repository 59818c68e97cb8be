package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.PregnancyTestInput

/**
 * Brand and result are both decoded from the single pregnancyTest code, and the Boolean argument
 * is ignored.
 */
internal
val cycleSummaryItemList116IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
    val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
    val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
    testKitBrand == PregnancyTestInput.TestKitBrand.FIRSTRESPONSE_DIGITAL &&
            testResult == PregnancyTestInput.TestResult.NEGATIVE
}
