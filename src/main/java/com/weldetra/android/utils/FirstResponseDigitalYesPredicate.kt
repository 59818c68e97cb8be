/*
 * Tests whether a daily log records the FIRSTRESPONSE_DIGITAL brand with a YES result, taking both
 * values from the shared ovulationTest field.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.OvulationInput

internal class FirstResponseDigitalYesPredicate : Function2<DailyLog, Boolean, Boolean> {
    /**
     * The Boolean argument is ignored, and both checks must pass, so a FIRSTRESPONSE_FERTILITY log
     * with YES, or a digital log with NO, returns false.
     */
    override fun invoke(dl: DailyLog, flag: Boolean): Boolean {
        val brand = OvulationInput.OvulationTestBrand.fromValue(dl.ovulationTest)
        val result = OvulationInput.TestResult.fromValue(dl.ovulationTest)
        return brand == OvulationInput.OvulationTestBrand.FIRSTRESPONSE_DIGITAL
                && result == OvulationInput.TestResult.YES
    }

    companion object {
        @JvmField
        val INSTANCE = FirstResponseDigitalYesPredicate()
    }
}
