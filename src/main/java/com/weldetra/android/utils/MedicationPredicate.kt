/*
 * Reports whether a daily log's medication value holds any doses, handing the check to
 * MedicationTracker.hasDoses and ignoring the Boolean argument.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.medication.MedicationTracker

internal class MedicationPredicate : Function2<DailyLog, Boolean, Boolean> {
    override fun invoke(dl: DailyLog, flag: Boolean): Boolean {
        return MedicationTracker.hasDoses(dl.medication)
    }

    companion object {
        @JvmField
        val INSTANCE = MedicationPredicate()
    }
}
