package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.PregnancyTestInput

/**
 * Brand and result come from the same pregnancyTest code; the Boolean argument plays no part.
 */
internal
val cycleSummaryItemList122IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
        val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
        val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
        testKitBrand == PregnancyTestInput.TestKitBrand.OTHER &&
                testResult == PregnancyTestInput.TestResult.POSITIVE
    }
