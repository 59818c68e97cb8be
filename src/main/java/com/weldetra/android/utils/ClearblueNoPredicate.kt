/*
 * Matches a daily log whose ovulationTest field gives the CLEARBLUE brand together with a NO
 * result, ignoring the Boolean argument.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.dailylog.OvulationInput

internal class ClearblueNoPredicate : Function2<DailyLog, Boolean, Boolean> {
    /**
     * Brand and result come from the same field, and a CLEARBLUE_ADVANCED brand does not count
     * here because the comparison is exact.
     */
    override fun invoke(dl: DailyLog, flag: Boolean): Boolean {
        val brand = OvulationInput.OvulationTestBrand.fromValue(dl.ovulationTest)
        val result = OvulationInput.TestResult.fromValue(dl.ovulationTest)
        return brand == OvulationInput.OvulationTestBrand.CLEARBLUE
                && result == OvulationInput.TestResult.NO
    }

    companion object {
        @JvmField
        val INSTANCE = ClearblueNoPredicate()
    }
}
