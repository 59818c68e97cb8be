package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.OvulationInput

object CycleSummaryItemListLambda102 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
        val oTest = OvulationInput.OvulationTestBrand.fromCode(p1.ovulationTest)
        val rTest = OvulationInput.TestResult.fromCode(p1.ovulationTest)
        // True only when the code decodes to brand OTHER and to result YES together.
        return oTest == OvulationInput.OvulationTestBrand.OTHER && rTest == OvulationInput.TestResult.YES
    }

}
