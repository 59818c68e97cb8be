/*
 * Maps one calendar date to a period status for the period_v2 table, and builds that record from a
 * checked flag.
 */
package com.weldetra.android.roomdb.entity

import com.weldetra.android.trion.data.SimpleDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PeriodV2 {
    @Expose @SerializedName("date") lateinit var date: SimpleDate
    @Expose @SerializedName("status") var status: Int = 0

    companion object {
        const val TABLE_NAME = "period_v2"

        const val CHANGE_LOG_TYPE = "period"

        const val FIELD_DATE = "date"
        const val FIELD_STATUS = "status"

        const val STATUS_NONE = 0
        const val STATUS_PERIOD = 1

        @JvmStatic
        fun from(date: SimpleDate, checked: Boolean): PeriodV2 {
            val periodV2 = PeriodV2()
            periodV2.date = date
            periodV2.status = if (checked) STATUS_PERIOD else STATUS_NONE
            return periodV2
        }
    }
}
