/*
 * Declares what an alarm-holding object must expose so callers can read its schedule, state and
 * text without knowing its concrete type, plus one shared formatter.
 */
package com.weldetra.android.roomdb

import android.content.Context
import com.weldetra.android.roomdb.entity.ReminderV27
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

interface AlarmContainerInterface {
    fun nextAlarmTime(context: Context): LocalDateTime?
    fun editableReminder(): ReminderV27?
    fun isAlarmOn(): Boolean
    fun isAlarmAvailable(): Boolean
    fun getAlarmTitle(): String?
    fun getAlarmNote(): String?

    companion object {
        // The fields are zero-padded, dash-separated and on a 24-hour clock, so formatted text
        // contains no spaces or colons.
        val dateTimeFormatter: DateTimeFormatter =
            DateTimeFormat.forPattern("yyyy-MM-dd-HH-mm-ss")
    }
}
