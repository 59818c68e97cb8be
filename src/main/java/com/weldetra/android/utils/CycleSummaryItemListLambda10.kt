package com.weldetra.android.utils

import util.StringUtils

import android.content.Context

import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog

object CycleSummaryItemListLambda10 : (DailyLog, Context) -> String {
    override fun invoke(p1: DailyLog, p2: Context): String {
        // Localized text plus a fixed English suffix; the log itself does not affect the result.
        return StringUtils.append(p2.getString(R.string.daily_log_position_in_front), " position")
    }

}
