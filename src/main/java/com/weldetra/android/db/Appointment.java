/*
 * Persisted appointment whose fields map to named table columns through TableField annotations;
 * some fields also carry Gson names. It meets the alarm contract only in part. Title and note pass
 * straight through, and the next alarm time is parsed from the stored when string. Available and
 * on always report false, and no editable reminder is returned. createEmptyAppointment builds a
 * blank record whose id is -1.
 */
package com.weldetra.android.db;

import android.content.Context;

import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDateTime;

public class Appointment extends Table implements AlarmContainerInterface {

    public static final String TABLE_NAME = "appointment";
    public static final String FIELD_ID = "id";
    public static final String FIELD_REMINDER_UUID = "reminder_uuid";
    public static final String FIELD_TYPE = "type";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_NOTE = "note";
    public static final String FIELD_WHEN = "when";
    private static final String FIELD_REPEAT = "repeat";
    private static final String FIELD_ATTEND = "attend";
    public static final String FIELD_TIME_CREATED = "time_created";
    public static final String FIELD_TIME_MODIFIED = "time_modified";
    public static final String FIELD_TIME_REMOVED = "time_removed";
    @TableField(columnName = FIELD_ID)
    private long id;
    /**
     * Reminder UUID, with the same name used for the column and for JSON.
     */
    @TableField(columnName = FIELD_REMINDER_UUID)
    @SerializedName(value = "reminder_uuid")
    private String uuid;
    @TableField(columnName = FIELD_TYPE)
    private int type;
    @TableField(columnName = FIELD_TITLE)
    private String title;
    @TableField(columnName = FIELD_NOTE)
    private String note;
    /**
     * Date-time text in DATE_TIME_FORMATTER's pattern; nextAlarmTime parses it on each call.
     */
    @TableField(columnName = FIELD_WHEN)
    private String when;
    /**
     * Stored as an int rather than a boolean; isRepeat returns the raw number.
     */
    @TableField(columnName = FIELD_REPEAT)
    public int repeat;
    /**
     * Also an int; isAttend returns the raw number unchanged.
     */
    @TableField(columnName = FIELD_ATTEND)
    public int attend;
    /**
     * The created, modified and removed stamps stay 0 until set.
     */
    @TableField(columnName = FIELD_TIME_CREATED)
    @SerializedName(value = "time_created")
    private long timeCreated;
    @TableField(columnName = FIELD_TIME_MODIFIED)
    @SerializedName(value = "time_modified")
    private long timeModified;
    @TableField(columnName = FIELD_TIME_REMOVED)
    @SerializedName(value = "time_removed")
    private long timeRemoved;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setReminderUuid(String reminderUuid) {
        this.uuid = reminderUuid;
    }

    public String getReminderUuid() {
        return uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }

    public int isRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int isAttend() {
        return attend;
    }

    public void setAttend(int attend) {
        this.attend = attend;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public void setTimeModified(long timeModified) {
        this.timeModified = timeModified;
    }

    public long getTimeModified() {
        return timeModified;
    }

    public void setTimeRemoved(long timeRemoved) {
        this.timeRemoved = timeRemoved;
    }

    public long getTimeRemoved() {
        return timeRemoved;
    }

    public static Appointment createEmptyAppointment(Context context) {
        // Every field except id keeps its Java default, null for strings and 0 for numbers.
        Appointment appointment = new Appointment();
        // Uses -1 instead of the default 0 to mark a blank appointment.
        appointment.setId(-1);
        return appointment;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public LocalDateTime nextAlarmTime(Context context) {
        // Joda throws IllegalArgumentException when the text does not match the
        // yyyy-MM-dd-HH-mm-ss pattern, so every caller depends on when being written in that form.
        return LocalDateTime.parse(when, DATE_TIME_FORMATTER);
    }

    @Override
    public boolean available() {
        // Returns false for every appointment, whatever the stored fields hold.
        return false;
    }

    @Override
    public boolean on() {
        // Also returns false for every appointment, regardless of its fields.
        return false;
    }

    @Override
    public String note() {
        return note;
    }

    @Override
    public ReminderV27 editableReminder() {
        // No reminder comes from here; AppointmentWithReminder pairs the two separately.
        return null;
    }
}
