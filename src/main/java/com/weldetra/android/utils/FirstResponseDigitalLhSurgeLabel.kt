/*
 * Supplies a fixed label through a two-argument function, so the daily log and context given to it
 * never change the returned text.
 */
package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog

internal class FirstResponseDigitalLhSurgeLabel : Function2<DailyLog, Context, String> {
    override fun invoke(dl: DailyLog, context: Context): String {
        return "First Response Digital (LH surge)"
    }

    companion object {
        @JvmField
        val INSTANCE = FirstResponseDigitalLhSurgeLabel()
    }
}
