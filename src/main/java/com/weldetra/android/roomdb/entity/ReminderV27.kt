/*
 * Models one reminder row of the reminder_v27 table and its Gson JSON form, with up to seven alarm
 * times held as formatted strings in alarm0..alarm6. getAlarm and setAlarm reach those slots by
 * reflective field name and convert between strings and Joda LocalDateTime values.
 * getUpcomingAlarm walks the first frequency slots and projects each one through
 * upcomingAlarmAroundDate according to the repeat setting. Integer columns act as booleans and bit
 * flags behind accessor methods, some of which read null as on or hidden. The companion holds
 * column names, lock bits and factories that build a one-slot reminder set to now with a generated
 * uuid.
 */
package com.weldetra.android.roomdb.entity

import android.content.Context
import com.weldetra.android.prime.db.annotations.TableField
import com.weldetra.android.reminder.ReminderRepeat
import com.weldetra.android.reminder.ReminderTypeV27
import com.weldetra.android.roomdb.AlarmContainerInterface
import com.weldetra.android.utils.DeviceUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDateTime

@Suppress("PropertyName")
class ReminderV27 : AlarmContainerInterface {
    @field:TableField(columnName = FIELD_ID)
    var id: Long? = null

    constructor()

    var appointmentId: Long? = null
    @Expose
    @field:TableField(columnName = FIELD_UUID)
    var uuid: String? = null
    @Expose
    @field:TableField(columnName = FIELD_TITLE)
    var title: String = ""
    @Expose
    @field:TableField(columnName = FIELD_TYPE)
    var type: Int? = null
    /**
     * JSON uses the column names start_date0..start_date6, but getAlarm and setAlarm find these
     * fields by the Kotlin names alarm0..alarm6, so renaming a property makes those methods return
     * null or do nothing for that slot.
     */
    @SerializedName(FIELD_ALARM_0) @Expose
    @field:TableField(columnName = FIELD_ALARM_0)
    var alarm0: String? = null
    @SerializedName(FIELD_ALARM_1) @Expose
    @field:TableField(columnName = FIELD_ALARM_1)
    var alarm1: String? = null
    @SerializedName(FIELD_ALARM_2) @Expose
    @field:TableField(columnName = FIELD_ALARM_2)
    var alarm2: String? = null
    @SerializedName(FIELD_ALARM_3) @Expose
    @field:TableField(columnName = FIELD_ALARM_3)
    var alarm3: String? = null
    @SerializedName(FIELD_ALARM_4) @Expose
    @field:TableField(columnName = FIELD_ALARM_4)
    var alarm4: String? = null
    @SerializedName(FIELD_ALARM_5) @Expose
    @field:TableField(columnName = FIELD_ALARM_5)
    var alarm5: String? = null
    @SerializedName(FIELD_ALARM_6) @Expose
    @field:TableField(columnName = FIELD_ALARM_6)
    var alarm6: String? = null
    /**
     * Passed to ReminderRepeat.fromFrequency to choose how upcomingAlarmAroundDate projects an
     * alarm; createEmptyReminder sets it to 1.
     */
    @Expose
    @field:TableField(columnName = FIELD_REPEAT)
    var repeat: Int = 0
    /**
     * Serialized under the key "on"; isMotherOn reads null as on, and isAlarmOn reports only this
     * flag.
     */
    @SerializedName(SERIALIZED_NAME_MOTHER_ON) @Expose
    @field:TableField(columnName = FIELD_MOTHER_ON)
    var motherOn: Int? = null
    @field:TableField(columnName = FIELD_FATHER_ON)
    var fatherOn: Int? = null
    @Expose
    @field:TableField(columnName = FIELD_NOTE)
    var note: String? = null
    @Expose
    @field:TableField(columnName = FIELD_MED_PER_TAKE)
    var medPerTake: Int? = null
    @Expose
    @field:TableField(columnName = FIELD_MED_PER_TAKE_UNIT)
    var medPerTakeUnit: String? = null
    /**
     * Number of alarm slots, counted from 0, that getUpcomingAlarm scans; an index with no alarmN
     * field reads as null and is skipped.
     */
    @Expose
    @field:TableField(columnName = FIELD_FREQUENCY)
    var frequency: Int = 0
    /**
     * Bitmask of the FLAG_LOCK_* values; the canX checks use !! and so throw if this is null.
     */
    @Expose
    @field:TableField(columnName = FIELD_FLAGS)
    var flags: Int? = 0
    /**
     * isHide reads null as hidden, so only an explicit 0 shows the reminder.
     */
    @SerializedName(FIELD_IS_HIDE) @Expose
    @field:TableField(columnName = FIELD_IS_HIDE)
    var hide: Int? = 0
    @field:TableField(columnName = FIELD_MODIFIABLE)
    var modifiable: Int = 1

    @SerializedName(FIELD_TIME_MODIFIED)
    @field:TableField(columnName = FIELD_TIME_MODIFIED)
    var timeModified: Long = 0

    @SerializedName(FIELD_TIME_REMOVED)
    @field:TableField(columnName = FIELD_TIME_REMOVED)
    var timeRemoved: Long = 0

    /**
     * Falls back to defaultAlarm when the slot is empty or idx has no matching field.
     */
    fun getAlarmWithDefault(idx: Int, defaultAlarm: LocalDateTime): LocalDateTime {
        val alarmAtFreqIdx = getAlarm(idx)
        return alarmAtFreqIdx ?: defaultAlarm
    }

    override fun nextAlarmTime(context: Context): LocalDateTime? =
        ReminderTypeV27.computeAlarmTime(this, false, context)

    // Alarm fields (alarm0..alarm6) are looked up reflectively by name
    fun getAlarm(idx: Int): LocalDateTime? {
        // Builds the property name, such as alarm3 for idx 3, and scans every declared field,
        // making each accessible, until one matches.
        val fieldAlarm = FIELD_ALARM_PREFIX + idx
        val fields = ReminderV27::class.java.declaredFields
        for (field in fields) {
            field.isAccessible = true
            if (field.name == fieldAlarm) {
                try {
                    // The slot string is parsed with the shared AlarmContainerInterface formatter;
                    // a null slot gives null.
                    val dateTimeString = field[this] as String?
                    return if (dateTimeString != null) {
                        AlarmContainerInterface.dateTimeFormatter.parseLocalDateTime(dateTimeString)
                    } else null
                } catch (e: IllegalAccessException) {
                    // Reflection access failures are rethrown unchecked.
                    throw IllegalStateException(e)
                }
            }
        }
        // Reached when idx has no alarmN field, for example idx 7 or a negative index.
        return null
    }

    /**
     * Writes the slot named alarm<idx>; an index with no matching field leaves the object
     * unchanged.
     */
    fun setAlarm(idx: Int, dateTime: LocalDateTime) {
        val fieldAlarm = FIELD_ALARM_PREFIX + idx
        val fields = ReminderV27::class.java.declaredFields
        for (field in fields) {
            field.isAccessible = true
            if (field.name == fieldAlarm) {
                try {
                    // Stored text is the Joda pattern yyyy-MM-dd-HH-mm-ss, which getAlarm later
                    // reads back with the interface's formatter.
                    val dateTimeString = dateTime.toString("yyyy-MM-dd-HH-mm-ss")
                    if (dateTimeString != null) {
                        field[this] = dateTimeString
                    }
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(e)
                }
            }
        }
    }

    /**
     * svA keeps the earliest projected alarm and futureAlarm the earliest one strictly after now;
     * the future one wins, otherwise the earliest is returned, and null only when every scanned
     * slot is empty.
     */
    fun getUpcomingAlarm(): LocalDateTime? {
        val now = LocalDateTime()
        var futureAlarm: LocalDateTime? = null
        var svA: LocalDateTime? = null
        for (i in 0 until frequency) {
            if (getAlarm(i) == null) continue
            // The !! rests on the null check above: once a slot holds an alarm, every branch of
            // upcomingAlarmAroundDate returns a value.
            val alarm = upcomingAlarmAroundDate(i, now)!!
            svA = if (svA != null) {
                if (alarm < svA) alarm else svA
            } else alarm
            if (alarm > now && (futureAlarm == null || alarm < futureAlarm)) {
                futureAlarm = alarm
            }
        }
        // Example: projections of 07:00 (past) and 21:00 (future) give 21:00; if both were past,
        // the earlier one is returned.
        return futureAlarm ?: svA
    }

    /**
     * Projects slot frequencyIdx to its next occurrence at or after oneDate, keeping the stored
     * time of day and replacing the date parts according to the repeat kind.
     */
    private fun upcomingAlarmAroundDate(frequencyIdx: Int, oneDate: LocalDateTime): LocalDateTime? {
        // This local shadows the Int property and is built from it, so the when below compares
        // ReminderRepeat values.
        val repeat = ReminderRepeat.fromFrequency(repeat)
        val date = getAlarm(frequencyIdx) ?: return null
        // For every kind but DAILY, a stored alarm still ahead of oneDate is returned unchanged as
        // its first occurrence.
        if (repeat != ReminderRepeat.DAILY && oneDate < date) {
            return date
        }
        return when (repeat) {
            ReminderRepeat.DAILY -> {
                // alarm time on the day of oneDate, or the day after if already passed
                var d = date
                    .withYear(oneDate.year)
                    .withMonthOfYear(oneDate.monthOfYear)
                    .withDayOfMonth(oneDate.dayOfMonth)
                // Example: stored 08:00 with oneDate at 09:30 gives 08:00 today, which is earlier,
                // so 08:00 tomorrow is returned.
                if (d < oneDate) {
                    d = d.plusDays(1)
                }
                d
            }
            ReminderRepeat.WEEKLY -> {
                // alarm weekday in the week of oneDate, or a week later if already passed
                var d = date
                    .withWeekyear(oneDate.weekyear)
                    .withWeekOfWeekyear(oneDate.weekOfWeekyear)
                if (d < oneDate) {
                    d = d.plusDays(7)
                }
                d
            }
            ReminderRepeat.MONTHLY -> {
                // alarm day in the month of oneDate, or a month later if already passed
                var d = date
                    .withYear(oneDate.year)
                    .withMonthOfYear(oneDate.monthOfYear)
                if (d < oneDate) {
                    d = d.plusMonths(1)
                }
                d
            }
            ReminderRepeat.YEARLY -> {
                // alarm date in the year of oneDate, or a year later if already passed
                var d = date.withYear(oneDate.year)
                if (d < oneDate) {
                    d = d.plusYears(1)
                }
                d
            }
            else -> getAlarm(frequencyIdx)
        }
    }

    fun setFatherOn(value: Boolean) {
        fatherOn = if (value) 1 else 0
    }
    /**
     * A null hide column counts as hidden.
     */
    fun isHide(): Boolean = if (hide == null) true else hide != 0
    fun setIsHide(isHide: Boolean) {
        hide = if (isHide) 1 else 0
    }

    // check on Flags data
    fun canChangeRepeat(): Boolean = flags!! and FLAG_LOCK_REPEAT == 0
    fun canChangeTitle(): Boolean = flags!! and FLAG_LOCK_TITLE == 0
    fun canDelete(): Boolean = flags!! and FLAG_LOCK_DELETE == 0

    // AlarmContainerInterface implementations
    override fun editableReminder(): ReminderV27 = this
    override fun getAlarmTitle(): String = title
    override fun isAlarmAvailable(): Boolean = true
    override fun getAlarmNote(): String? = note
    /**
     * The alarm's on state follows the mother flag only; fatherOn has no effect here.
     */
    override fun isAlarmOn(): Boolean = isMotherOn()

    fun isMotherOn(): Boolean = if (motherOn == null) true else motherOn != 0
    fun setMotherOn(value: Boolean) {
        motherOn = if (value) 1 else 0
    }

    /**
     * A null fatherOn column counts as on.
     */
    fun isFatherOn(): Boolean = if (fatherOn == null) true else fatherOn != 0

    companion object {
        const val TABLE_NAME = "reminder_v27"
        const val FIELD_ID = "id"
        const val FIELD_UUID = "uuid"
        const val FIELD_TITLE = "title"
        const val FIELD_TYPE = "type"
        const val FIELD_ALARM_0 = "start_date0"
        const val FIELD_ALARM_1 = "start_date1"
        const val FIELD_ALARM_2 = "start_date2"
        const val FIELD_ALARM_3 = "start_date3"
        const val FIELD_ALARM_4 = "start_date4"
        const val FIELD_ALARM_5 = "start_date5"
        const val FIELD_ALARM_6 = "start_date6"
        const val FIELD_REPEAT = "repeat"
        const val FIELD_MOTHER_ON = "mother_on"
        const val SERIALIZED_NAME_MOTHER_ON = "on"
        const val FIELD_FATHER_ON = "father_on"
        const val FIELD_NOTE = "note"
        const val FIELD_MED_PER_TAKE = "med_per_take"
        const val FIELD_MED_PER_TAKE_UNIT = "med_per_take_unit"
        const val FIELD_FREQUENCY = "frequency"
        const val FIELD_TIME_MODIFIED = "time_modified"
        const val FIELD_TIME_REMOVED = "time_removed"
        const val FIELD_FLAGS = "flags"
        const val FIELD_IS_HIDE = "is_hide"
        const val FIELD_MODIFIABLE = "modifiable"
        const val FIELD_ALARM_PREFIX = "alarm"
        /**
         * Single-bit masks tested against flags by the canX methods, so they can be combined with
         * or.
         */
        val FLAG_LOCK_DELETE = 1
        val FLAG_LOCK_REPEAT = 2
        val FLAG_LOCK_TITLE = 4

        /**
         * A null title keeps the empty title set by createEmptyReminder.
         */
        @JvmStatic
        fun createEmptyReminderWithTitle(context: Context, title: String?): ReminderV27 {
            val reminder = createEmptyReminder(context)
            if (title != null) {
                reminder.title = title
            }
            return reminder
        }

        /**
         * Leaves one alarm in slot 0 set to the current time, with frequency 1 so getUpcomingAlarm
         * reads only that slot, and no lock bits set.
         */
        @JvmStatic
        fun createEmptyReminder(context: Context): ReminderV27 {
            val reminder = ReminderV27()
            reminder.id = null
            reminder.title = ""
            reminder.type = 0
            reminder.setAlarm(0, LocalDateTime())
            reminder.frequency = 1
            reminder.repeat = 1

            reminder.flags = 0 // {delete=0,repeat=0,title=0}
            reminder.uuid = createUUID(context)
            return reminder
        }

        /**
         * Concatenates the millisecond clock and the device id and cuts the result to 30
         * characters; a 13-digit clock value leaves room for 17 characters of the id.
         */
        fun createUUID(context: Context): String {
            var uuid = System.currentTimeMillis().toString() + DeviceUtil.deviceId(context)
            if (uuid.length >= 30) {
                uuid = uuid.substring(0, 30)
            }
            return uuid
        }
    }
}
