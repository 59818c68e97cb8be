package com.weldetra.android.roomdb

import com.weldetra.android.roomdb.dao.OpkLogDao
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.data.SimpleDate

class OpkLogRepository(
    val dao: OpkLogDao
) {
    fun countByDate(date: SimpleDate): Int {
        val startDateUnix = date.startOfDayEpochSeconds()
        // The range ends at the start of the next day, so only that day's logs count.
        val endUnix = date.plusDays(1).startOfDayEpochSeconds()
        return dao.getRange(startDateUnix, endUnix).size
    }

    /** The day's OPK log of the highest level, or null when none was logged that day. */
    fun getMaxOpkLog(date: SimpleDate): OpkLog? {
        val startDateUnix = date.startOfDayEpochSeconds()
        val endUnix = date.plusDays(1).startOfDayEpochSeconds()
        return dao.getRange(startDateUnix, endUnix).maxByOrNull { it.level }
    }

    fun getOpkLogsBetween(startDate: SimpleDate, endDate: SimpleDate): List<OpkLog> {
        val startDateUnix = startDate.startOfDayEpochSeconds()
        // The upper bound is the start of the day after endDate, so endDate itself is included.
        val endDateUnix = endDate.plusDays(1).startOfDayEpochSeconds()
        return dao.getRange(startDateUnix, endDateUnix)
    }
}
