/*
 * Matches an OPK log whose status from OpkConstants.statusFor has a PEAK result, so logs with POS
 * or NEG give false.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.ui.opk.OpkConstants

internal class PeakPredicate : Function1<OpkLog, Boolean> {
    override fun invoke(o: OpkLog): Boolean {
        return OpkConstants.statusFor(o).result === OpkConstants.Result.PEAK
    }

    companion object {
        @JvmField
        val INSTANCE = PeakPredicate()
    }
}
