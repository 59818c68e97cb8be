/*
 * Tests whether a daily log matches one ovulation-test brand and result pair, reading both the
 * brand and the result from the same ovulationTest field.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.OvulationInput

internal class ClearblueAdvancedHighPredicate : Function2<DailyLog, Boolean, Boolean> {
    /**
     * The Boolean argument is ignored, and both checks must hold, so a CLEARBLUE_ADVANCED log with
     * a NO result gives false.
     */
    override fun invoke(dl: DailyLog, flag: Boolean): Boolean {
        val brand = OvulationInput.OvulationTestBrand.fromValue(dl.ovulationTest)
        val result = OvulationInput.TestResult.fromValue(dl.ovulationTest)
        return brand == OvulationInput.OvulationTestBrand.CLEARBLUE_ADVANCED
                && result == OvulationInput.TestResult.HIGH
    }

    companion object {
        @JvmField
        val INSTANCE = ClearblueAdvancedHighPredicate()
    }
}
