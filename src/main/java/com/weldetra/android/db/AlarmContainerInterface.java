/*
 * Contract for items that can drive an alarm, exposing a title, a note, on and available flags,
 * the next alarm time and an editable reminder.
 */
package com.weldetra.android.db;

import android.content.Context;

import com.weldetra.android.roomdb.entity.ReminderV27;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public interface AlarmContainerInterface {
    /**
     * Timestamps are dash-separated from year down to second.
     */
    DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd-HH-mm-ss");

    String title();
    LocalDateTime nextAlarmTime(Context context);
    boolean available();
    boolean on();
    String note();
    ReminderV27 editableReminder();
}
