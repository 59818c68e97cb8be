/*
 * Holds one status period with a status code, treatment type and start and end dates stored as
 * strings, for the status_history table and Gson JSON. create copies SimpleDate values in through
 * toString, and the companion comparator orders records by the startDate string, newest first.
 */
package com.weldetra.android.roomdb.entity

import com.weldetra.android.trion.data.SimpleDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Comparator

class StatusHistory {

    @SerializedName(FIELD_ID)
    var id: Long = 0
    @SerializedName(FIELD_STATUS) @Expose
    var status = 0
    @SerializedName(FIELD_TREATMENT_TYPE) @Expose
    var treatmentType = 0
    @SerializedName(FIELD_START_DATE) @Expose
    var startDate: String? = null
    @SerializedName(FIELD_END_DATE) @Expose
    var endDate: String? = null

    companion object {
        const val TABLE_NAME = "status_history"
        const val FIELD_ID = "id"
        const val FIELD_STATUS = "status"
        const val FIELD_TREATMENT_TYPE = "treatment_type"
        const val FIELD_START_DATE = "start_date"
        const val FIELD_END_DATE = "end_date"

        // descending by start date string
        @JvmField
        var TreatmentHistoryStartDateComparator = Comparator<StatusHistory> { history, history1 -> history1.startDate!!.compareTo(history.startDate!!) }

        /**
         * A null endDate is stored as null rather than as text; startDate is always filled.
         */
        @JvmStatic
        fun create(
            userStatus: Int, treatmentType: Int,
            startDate: SimpleDate, endDate: SimpleDate?
        ): StatusHistory {
            val treatmentHistory = StatusHistory()
            treatmentHistory.status = userStatus
            treatmentHistory.treatmentType = treatmentType
            treatmentHistory.startDate = startDate.toString()
            treatmentHistory.endDate = endDate?.toString()
            return treatmentHistory
        }
    }
}
