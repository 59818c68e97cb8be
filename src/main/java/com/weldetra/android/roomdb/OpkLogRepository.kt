package com.weldetra.android.roomdb

import com.weldetra.android.roomdb.dao.OpkLogDao
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.data.SimpleDate

class OpkLogRepository(
    private val dao: OpkLogDao
) {
    fun countByDate(date: SimpleDate): Int {
        val startDateUnix = date.startOfDayEpochSeconds()
        // The range ends one year after the start day, not at the end of that day.
        val endUnix = date.plusYears(1).startOfDayEpochSeconds()
        return dao.getRange(startDateUnix, endUnix).size
    }

    fun getOpkLogsBetween(startDate: SimpleDate, endDate: SimpleDate): List<OpkLog> {
        val startDateUnix = startDate.startOfDayEpochSeconds()
        // The upper bound is the start of the day one year after endDate.
        val endDateUnix = endDate.plusYears(1).startOfDayEpochSeconds()
        return dao.getRange(startDateUnix, endDateUnix)
    }
}
