/*
 * Holds a reminder's settings, with a companion object naming the reminder table and its columns.
 */
package com.weldetra.android.roomdb.entity

import com.weldetra.android.trion.data.SimpleDate

class Reminder {
    /**
     * id is null until a value is assigned, and enabled also starts as null rather than false.
     */
    var id: Long? = null
    var type: Int? = 0
    var enabled: Boolean? = null
    /**
     * The date defaults to the current date at construction, while hour and minute default to 0.
     */
    var date: SimpleDate = SimpleDate.now()
    var hour: Int = 0
    var minute: Int = 0
    var title: String = ""
    var repeat: Long = 0

    companion object {
        const val TABLE_NAME = "reminder"
        const val FIELD_ID = "id"
        const val FIELD_TYPE = "type"
        const val FIELD_ENABLED = "enabled"
        const val FIELD_HOUR = "hour"
        const val FIELD_MINUTE = "minute"
        const val FIELD_TITLE = "title"
        const val FIELD_REPEAT = "repeat"
        const val FIELD_DATE = "date"
    }
}
