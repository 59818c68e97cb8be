/*
 * Supplies a fixed label through a two-argument function, so the daily log and context passed in
 * never change the returned text.
 */
package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog

internal class ClearblueAdvancedHighLabel : Function2<DailyLog, Context, String> {
    override fun invoke(dl: DailyLog, context: Context): String {
        return "Clearblue Advanced (High)"
    }

    companion object {
        @JvmField
        val INSTANCE = ClearblueAdvancedHighLabel()
    }
}
