/*
 * Holds one appointment row, each field tied to a column name from the companion object, with the
 * reminder and timestamp fields also named for Gson. The alarm methods are answered from these
 * fields, and the start time comes from parsing the when text.
 */
package com.weldetra.android.roomdb.entity

import android.content.Context
import com.weldetra.android.prime.db.annotations.TableField
import com.weldetra.android.roomdb.AlarmContainerInterface
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

/**
 * The TableField columns let DbModel read and write appointments through Processor as well.
 * Appointment only exposes its title, note and time as an alarm: availability and on-state are
 * always false and there is never an editable reminder.
 */
class Appointment : AlarmContainerInterface {

    @field:TableField(columnName = FIELD_ID)
    var id: Long? = 0

    @field:TableField(columnName = FIELD_TYPE)
    var type: Int? = 0

    @field:TableField(columnName = FIELD_TITLE)
    var title: String = ""

    @field:TableField(columnName = FIELD_NOTE)
    var note: String? = null

    /**
     * Backticks are needed because when is a Kotlin keyword; the stored text is what nextAlarmTime
     * parses.
     */
    @field:TableField(columnName = FIELD_WHEN)
    var `when`: String = ""

    @field:TableField(columnName = FIELD_ATTEND)
    var attend: Int = 0

    @field:TableField(columnName = FIELD_REPEAT)
    var repeat: Int = 0

    /**
     * Only these four fields carry SerializedName, so Gson uses the snake_case column names for
     * them and property names for the rest.
     */
    @SerializedName(FIELD_REMINDER_UUID)
    @field:TableField(columnName = FIELD_REMINDER_UUID)
    var reminderUuid: String? = null

    @SerializedName(FIELD_TIME_CREATED)
    @field:TableField(columnName = FIELD_TIME_CREATED)
    var timeCreated: Long = 0

    @SerializedName(FIELD_TIME_MODIFIED)
    @field:TableField(columnName = FIELD_TIME_MODIFIED)
    var timeModified: Long = 0

    @SerializedName(FIELD_TIME_REMOVED)
    @field:TableField(columnName = FIELD_TIME_REMOVED)
    var timeRemoved: Long = 0

    override fun getAlarmTitle() = title

    override fun getAlarmNote() = note

    override fun isAlarmAvailable() = false

    override fun isAlarmOn() = false

    /**
     * The context is not used. The when text must match the pattern of the interface's shared
     * formatter, or Joda's parser throws IllegalArgumentException.
     */
    override fun nextAlarmTime(context: Context): LocalDateTime {
        return AlarmContainerInterface.dateTimeFormatter.parseLocalDateTime(`when`)
    }

    override fun editableReminder(): ReminderV27? {
        return null
    }

    /**
     * These constants feed the TableField and SerializedName annotations above, so renaming one
     * changes both the column and the JSON key.
     */
    companion object {
        const val TABLE_NAME = "appointment"
        const val FIELD_ID = "id"
        const val FIELD_TYPE = "type"
        const val FIELD_TITLE = "title"
        const val FIELD_NOTE = "note"
        const val FIELD_WHEN = "when"
        const val FIELD_ATTEND = "attend"
        const val FIELD_REPEAT = "repeat"
        const val FIELD_REMINDER_UUID = "reminder_uuid"
        const val FIELD_TIME_CREATED = "time_created"
        const val FIELD_TIME_MODIFIED = "time_modified"
        const val FIELD_TIME_REMOVED = "time_removed"
    }
}
