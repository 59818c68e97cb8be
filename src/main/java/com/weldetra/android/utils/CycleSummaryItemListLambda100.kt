package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.OvulationInput

object CycleSummaryItemListLambda100 : (DailyLog, Boolean) -> Boolean {
    override fun invoke(p1: DailyLog, p2: Boolean): Boolean {
        // Brand and result are both decoded from the same ovulationTest code; the Boolean argument
        // is ignored.
        val oTest = OvulationInput.OvulationTestBrand.fromCode(p1.ovulationTest)
        val rTest = OvulationInput.TestResult.fromCode(p1.ovulationTest)
        return oTest == OvulationInput.OvulationTestBrand.FIRSTRESPONSE_FERTILITY && rTest == OvulationInput.TestResult.NO
    }

}
