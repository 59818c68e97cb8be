/*
 * Matches an OPK log whose status from OpkConstants.statusFor has a POS result, so a PEAK log does
 * not count as positive here.
 */
package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.ui.opk.OpkConstants

internal class PositivePredicate : Function1<OpkLog, Boolean> {
    override fun invoke(o: OpkLog): Boolean {
        return OpkConstants.statusFor(o).result === OpkConstants.Result.POS
    }

    companion object {
        @JvmField
        val INSTANCE = PositivePredicate()
    }
}
