package com.weldetra.android.utils

import android.content.Context
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Builds a localized hours-and-minutes text from sleep seconds, dropping whichever part reads as
 * zero.
 */
internal object CycleSummaryItemList51 : (DailyLog, Context) -> String {
    override fun invoke(log: DailyLog, context: Context): String {
        // Hours are floored so that the leftover seconds become minutes: 5400 gives 1 hour.
        val hours = floor(log.sleep / 3600f).toInt()
        // Minutes are rounded, so 3599 seconds gives 0 hours and 60 minutes.
        val minutes = ((log.sleep - hours * 3600) / 60f).roundToInt()

        val h = context.resources.getQuantityString(
            R.plurals.daily_log_sleep_desc_hour,
            hours, hours
        )
        val m = context.resources.getQuantityString(
            R.plurals.daily_log_sleep_desc_minute,
            minutes, minutes
        )

        var desc = h
        // Zero hours shows minutes only; whole hours with zero minutes shows hours only.
        if (hours == 0) {
            desc = m
        } else if (minutes != 0) {
            desc = "$h $m"
        }

        return desc
    }
}
