/*
 * Supplies an empty label through a two-argument function, whatever daily log and context are
 * passed in.
 */
package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.roomdb.entity.DailyLog

internal class EmptyLabel : Function2<DailyLog, Context, String> {
    override fun invoke(dl: DailyLog, context: Context): String {
        return ""
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyLabel()
    }
}
