/*
 * Holds one log entry: its id, creation and modification times, removed flag and data text. Both
 * timestamps are guarded so they never read as zero or negative.
 */
package com.weldetra.android.roomdb.entity

import com.google.gson.annotations.SerializedName

class LogItem {

    @SerializedName(FIELD_ID)
    var id: Long? = null

    // Non-positive timestamps fall back to the current time in seconds
    @SerializedName(FIELD_TIME_CREATED)
    var timeCreated: Long = 0
        get() = if (field > 0) field else System.currentTimeMillis() / 1000
        set(value) {
            // With the clock at 1,700,000,000,123 ms, assigning 0 stores 1,700,000,000 seconds; a
            // positive value is kept as is.
            field = if (value > 0) value else System.currentTimeMillis() / 1000
        }

    /**
     * The getter repeats the fallback because Gson sets fields by reflection, bypassing the
     * setter, so a 0 from JSON still reads as the current seconds.
     */
    @SerializedName(FIELD_TIME_MODIFIED)
    var timeModified: Long = 0
        get() = if (field > 0) field else System.currentTimeMillis() / 1000
        set(value) {
            field = if (value > 0) value else System.currentTimeMillis() / 1000
        }

    /**
     * Stored as an Int, not a Boolean, matching the removed column.
     */
    @SerializedName(FIELD_REMOVED)
    var removed: Int = 0

    @SerializedName(FIELD_DATA)
    var data: String = ""

    companion object {
        const val TABLE_NAME = "log"

        const val FIELD_ID = "id"
        const val FIELD_TIME_CREATED = "time_created"
        const val FIELD_TIME_MODIFIED = "time_modified"
        const val FIELD_REMOVED = "removed"
        const val FIELD_DATA = "data"
    }
}
