package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.PregnancyTestInput

/**
 * Decodes brand and result from one stored code, and both must match for this to return true.
 */
internal
val cycleSummaryItemList124IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
        val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
        val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
        testKitBrand == PregnancyTestInput.TestKitBrand.OTHER &&
                testResult == PregnancyTestInput.TestResult.NEGATIVE
    }
