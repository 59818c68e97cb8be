package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.PregnancyTestInput

/**
 * Returns true only when the one pregnancyTest code decodes to this brand and a positive result.
 */
internal
val cycleSummaryItemList118IsSelected: (DailyLog, Boolean) -> Boolean = { log, _ ->
    val testKitBrand = PregnancyTestInput.TestKitBrand.fromCode(log.pregnancyTest)
    val testResult = PregnancyTestInput.TestResult.fromCode(log.pregnancyTest)
    testKitBrand == PregnancyTestInput.TestKitBrand.FIRSTRESPONSE_FERTILITY &&
            testResult == PregnancyTestInput.TestResult.POSITIVE
}
