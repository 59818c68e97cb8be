package com.weldetra.android.event

import com.weldetra.android.trion.data.SimpleDate

/** A date picked in the chart; [openDailyLogWhenNeeded] asks to open that day's log. */
class DateSelectedEvent(val date: SimpleDate, val openDailyLogWhenNeeded: Boolean = false)
