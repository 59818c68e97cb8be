package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.PregnancyTestInput

/**
 * Both decoded parts must match, so this brand with a positive result returns false here.
 */
internal
val cycleSummaryItemList120IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
        val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
        val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
        testKitBrand == PregnancyTestInput.TestKitBrand.FIRSTRESPONSE_FERTILITY &&
                testResult == PregnancyTestInput.TestResult.NEGATIVE
    }
