package com.weldetra.android.utils

import com.weldetra.android.roomdb.entity.DailyLog

/**
 * True when bit 0x200 of dl.intercourse is set; all other bits are ignored.
 */
internal class IntercoursePredicate : Function2<DailyLog, Boolean, Boolean> {
    override fun invoke(dl: DailyLog, flag: Boolean): Boolean {
        // Tests a single bit of the intercourse bitmask.
        return (dl.intercourse and 0x200) > 0
    }

    companion object {
        @JvmField
        val INSTANCE = IntercoursePredicate()
    }
}
