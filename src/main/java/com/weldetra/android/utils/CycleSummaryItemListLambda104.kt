package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.OvulationInput

object CycleSummaryItemListLambda104 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
        val oTest = OvulationInput.OvulationTestBrand.fromCode(p1.ovulationTest)
        val rTest = OvulationInput.TestResult.fromCode(p1.ovulationTest)
        // Same brand OTHER as the YES check, but matches only the NO result.
        return oTest == OvulationInput.OvulationTestBrand.OTHER && rTest == OvulationInput.TestResult.NO
    }

}
