/*
 * Stores one reminder row for the reminder_v27 table and its JSON form. Each field is tied to a
 * column through @TableField and to Gson keys through @Expose and @SerializedName. Up to seven
 * alarm times are kept as strings in alarm0 to alarm6. getAlarm and setAlarm reach those slots by
 * number through reflection, and frequency limits how many slots getUpcomingAlarm scans.
 * getUpcomingAlarm has upcomingAlarmAroundDate recompute each stored alarm against the current
 * time according to the repeat value, then chooses one. Bit flags block deletion, repeat changes
 * and title changes, and the static factories build a daily reminder with a uuid made from the
 * clock and the device id.
 */
package com.weldetra.android.db;

import android.content.Context;

import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.reminder.ReminderRepeat;
import com.weldetra.android.reminder.ReminderTypeV27;
import com.weldetra.android.utils.DeviceUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

import org.joda.time.LocalDateTime;

public class ReminderV27 extends com.weldetra.android.db.Table implements AlarmContainerInterface {
  public static final String TABLE_NAME = "reminder_v27";

  /**
   * Bits for the flags field. A set bit locks that action; the can* methods test each bit
   * separately.
   */
  public static final int FLAG_LOCK_DELETE = 0x1;
  public static final int FLAG_LOCK_REPEAT = 0x2;
  public static final int FLAG_LOCK_TITLE = 0x4;

  public static final String FIELD_ID = "id";
  public static final String FIELD_UUID = "uuid";
  public static final String FIELD_TYPE = "type";
  public static final String FIELD_TITLE = "title";
  public static final String FIELD_NOTE = "note";
  public static final String FIELD_FLAGS = "flags";
  private static final String FIELD_IS_HIDE = "is_hide";
  public static final String FIELD_REPEAT = "repeat";
  public static final String FIELD_FREQUENCY = "frequency";
  public static final String FIELD_MOTHER_ON = "mother_on";
  public static final String FIELD_FATHER_ON = "father_on";
  private static final String FIELD_MED_PER_TAKE = "med_per_take";
  private static final String FIELD_MED_PER_TAKE_UNIT = "med_per_take_unit";
  public static final String FIELD_ON = "on";


  /**
   * Joined with an alarm number, this must match the Java field names alarm0 to alarm6, not their
   * start_date columns. Renaming those fields breaks the reflective lookup in getAlarm and
   * setAlarm.
   */
  private static final String FIELD_ALARM_PREFIX = "alarm";
  private static final String FIELD_ALARM_0 = "start_date0";
  private static final String FIELD_ALARM_1 = "start_date1";
  private static final String FIELD_ALARM_2 = "start_date2";
  private static final String FIELD_ALARM_3 = "start_date3";
  private static final String FIELD_ALARM_4 = "start_date4";
  private static final String FIELD_ALARM_5 = "start_date5";
  private static final String FIELD_ALARM_6 = "start_date6";


  private static final String FIELD_MODIFIABLE = "modifiable";

  public static final String FIELD_TIME_MODIFIED = "time_modified";

  public static final String SERIALIZED_NAME_ALARM_PREFIX = "start_date";


  public final static String FIELD_TIME_REMOVED = "time_removed";

  @TableField(columnName = FIELD_ID)
  private long id;

  @Expose
  @TableField(columnName = FIELD_UUID)
  private String uuid;

  @Expose
  @TableField(columnName = FIELD_TYPE)
  private int type;

  @TableField(columnName = FIELD_MODIFIABLE)
  private boolean modifiable;

  @Expose
  @TableField(columnName = FIELD_TITLE)
  private String title;

  @Expose
  @TableField(columnName = FIELD_NOTE)
  private String note;

  @Expose
  @TableField(columnName = FIELD_FLAGS)
  private int flags;

  /**
   * Held as the int 0 or 1 through setIsHide; isHide() treats any nonzero value as hidden.
   */
  @Expose
  @TableField(columnName = FIELD_IS_HIDE)
  @SerializedName(value = FIELD_IS_HIDE)
  private int isHide;

  @Expose
  @TableField(columnName = FIELD_REPEAT)
  public int repeat;

  /**
   * Number of alarm slots, counted from slot 0, that getUpcomingAlarm examines. Slots past alarm6
   * have no field and are skipped as empty.
   */
  @Expose
  @TableField(columnName = FIELD_FREQUENCY)
  private int frequency;

  /**
   * Holds the alarm text written by setAlarm, or null when the slot is unused.
   */
  @Expose
  @TableField(columnName = FIELD_ALARM_0)
  @SerializedName(value = FIELD_ALARM_0)
  public String alarm0;

  @Expose
  @TableField(columnName = FIELD_ALARM_1)
  @SerializedName(value = FIELD_ALARM_1)
  public String alarm1;

  @Expose
  @TableField(columnName = FIELD_ALARM_2)
  @SerializedName(value = FIELD_ALARM_2)
  public String alarm2;

  @Expose
  @TableField(columnName = FIELD_ALARM_3)
  @SerializedName(value = FIELD_ALARM_3)
  public String alarm3;

  @Expose
  @TableField(columnName = FIELD_ALARM_4)
  @SerializedName(value = FIELD_ALARM_4)
  public String alarm4;

  @Expose
  @TableField(columnName = FIELD_ALARM_5)
  @SerializedName(value = FIELD_ALARM_5)
  public String alarm5;

  @Expose
  @TableField(columnName = FIELD_ALARM_6)
  @SerializedName(value = FIELD_ALARM_6)
  public String alarm6;

  @TableField(columnName = FIELD_FATHER_ON)
  public int fatherOn;

  /**
   * Stored in the mother_on column but keyed "on" in JSON, and it is the value on() reports.
   */
  @Expose
  @TableField(columnName = FIELD_MOTHER_ON)
  @SerializedName(value = FIELD_ON)
  public int motherOn;

  @Expose
  @TableField(columnName = FIELD_MED_PER_TAKE)
  public int medPerTake;

  @Expose
  @TableField(columnName = FIELD_MED_PER_TAKE_UNIT)
  public String medPerTakeUnit;

  @SerializedName(value = FIELD_TIME_MODIFIED)
  @TableField(columnName = FIELD_TIME_MODIFIED)
  private long timeModified;

  @SerializedName(value = FIELD_TIME_REMOVED)
  @TableField(columnName = FIELD_TIME_REMOVED)
  private long timeRemoved;

  /**
   * Carries no column or JSON annotation, unlike the fields above.
   */
  private Long appointmentId;

  public ReminderV27() {

  }

  public void setId(long id) {
    this.id = id;
  }

  public long getId() {
    return id;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public String getUuid() {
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

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  /**
   * True only when the FLAG_LOCK_DELETE bit is clear. For example, flags 0x5 blocks deletion and
   * title changes but still allows repeat changes.
   */
  public boolean canDelete() {
    return (flags & FLAG_LOCK_DELETE) == 0;
  }

  public boolean canChangeRepeat() {
    return (flags & FLAG_LOCK_REPEAT) == 0;
  }

  public boolean canChangeTitle() {
    return (flags & FLAG_LOCK_TITLE) == 0;
  }

  public boolean isHide() {
    return isHide != 0;
  }

  public void setIsHide(boolean isHide) {
    this.isHide = isHide ? 1 : 0;
  }

  public int getRepeat() {
    return repeat;
  }

  public void setRepeat(int repeat) {
    this.repeat = repeat;
  }

  public int getFrequency() {
    return frequency;
  }

  public void setFrequency(int frequency) {
    this.frequency = frequency;
  }

  public boolean isMotherOn() {
    return motherOn != 0;
  }

  public void setMotherOn(boolean motherOn) {
    this.motherOn = motherOn ? 1 : 0;
  }

  public boolean isFatherOn() {
    return fatherOn != 0;
  }

  public void setFatherOn(boolean fatherOn) {
    this.fatherOn = fatherOn ? 1 : 0;
  }

  public int getMedPerTake() {
    return medPerTake;
  }

  public void setMedPerTake(int medPerTake) {
    this.medPerTake = medPerTake;
  }

  public String getMedPerTakeUnit() {
    return medPerTakeUnit;
  }

  public void setMedPerTakeUnit(String medPerTakeUnit) {
    this.medPerTakeUnit = medPerTakeUnit;
  }

  public void setTimeModified(long timeModified) {
    this.timeModified = timeModified;
  }

  public void setTimeRemoved(long timeRemoved) {
    this.timeRemoved = timeRemoved;
  }

  public long getTimeRemoved() {
    return timeRemoved;
  }

  public Long getAppointmentId() {
    return appointmentId;
  }

  public void setAppointmentId(Long appointmentId) {
    this.appointmentId = appointmentId;
  }

  /**
   * defaultTime is returned when the slot is empty or alarmNumber names no slot.
   */
  public LocalDateTime getAlarmWithDefault(int alarmNumber, LocalDateTime defaultTime) {
    LocalDateTime dateTime = getAlarm(alarmNumber);
    return dateTime != null ? dateTime : defaultTime;
  }

  /**
   * Scans this object's declared fields for the one named "alarm" plus alarmNumber and parses its
   * string with DATE_TIME_FORMATTER. A number outside 0 to 6 matches no field, and an empty slot
   * falls through the loop, so both cases return null.
   */
  public LocalDateTime getAlarm(int alarmNumber) {
    String alarmStr = null;

    String fieldName = FIELD_ALARM_PREFIX + alarmNumber;
    for (Field field : this.getClass().getDeclaredFields()) {
      field.setAccessible(true);
      if (field.getName().equals(fieldName)) {
        try {
          alarmStr = (String) field.get(this);
          if (alarmStr != null) {
            return LocalDateTime.a(alarmStr, DATE_TIME_FORMATTER);
          }
        } catch (IllegalAccessException e) {
          // An access failure is rethrown unchecked, so callers need no catch block.
          throw new IllegalStateException(e);
        }
      }
    }
    return null;
  }

  /**
   * Mirrors getAlarm's field lookup. A number that matches no slot leaves the object unchanged.
   */
  public void setAlarm(int alarmNumber, LocalDateTime dateTime) {
    String alarmStr = null;

    String fieldName = FIELD_ALARM_PREFIX + alarmNumber;
    for (Field field : this.getClass().getDeclaredFields()) {
      field.setAccessible(true);
      if (field.getName().equals(fieldName)) {
        try {
          // dateTime must be non-null whenever a slot matches, since calling a() on null throws
          // NullPointerException.
          alarmStr = dateTime.a("yyyy-MM-dd-HH-mm-ss");
          if (alarmStr != null) {
            field.set(this, alarmStr);
          }
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }

  /**
   * Returns null for an empty slot. Otherwise the result depends on the repeat value: NONE and any
   * case without a branch return the stored time. The other cases copy parts of nearbyDate into
   * the alarm, three parts for DAILY and WEEKLY, two for MONTHLY and one for YEARLY. Each then
   * applies a step when alarm.a(nearbyDate) is negative.
   */
  private LocalDateTime upcomingAlarmAroundDate(int alarmNumber, LocalDateTime nearbyDate) {
    ReminderRepeat reminderRepeat = ReminderRepeat.fromValue(repeat);
    LocalDateTime alarm = getAlarm(alarmNumber);
    if (alarm == null) {
      return null;
    }
    // a non-daily alarm that still lies ahead of the date is kept as it is
    if (reminderRepeat != ReminderRepeat.DAILY && nearbyDate.a(alarm) < 0) {
      return alarm;
    }
    switch (reminderRepeat) {
      case NONE:
        // Reads the same stored value again, so a NONE reminder always gives its saved time.
        alarm = getAlarm(alarmNumber);
        break;
      case DAILY:
        alarm = alarm.c(nearbyDate.e()).d(
            nearbyDate.f()).e(
            nearbyDate.g());
        // A negative result here replaces the alarm with alarm.b(1).
        if (alarm.a(nearbyDate) < 0) {
          alarm = alarm.b(1);
        }
        break;
      case WEEKLY:
        alarm = alarm.c(nearbyDate.e()).d(
            nearbyDate.f()).e(
            nearbyDate.g());
        // On top of the three copied parts, the weekly case also writes the values held in
        // nearbyDayOfWeek and nearbyWeekOfYear into the alarm. It then uses alarm.b(7) when the
        // result is still negative.
        int nearbyDayOfWeek = nearbyDate.b.z().a(nearbyDate.a);
        alarm =
            alarm.a(
                alarm.b.z().b(alarm.a, nearbyDayOfWeek));
        int nearbyWeekOfYear = nearbyDate.b.x().a(nearbyDate.a);
        alarm =
            alarm.a(
                alarm.b.x().b(alarm.a, nearbyWeekOfYear));
        if (alarm.a(nearbyDate) < 0) {
          alarm = alarm.b(7);
        }
        break;
      case MONTHLY:
        alarm = alarm.c(nearbyDate.e()).d(
            nearbyDate.f());
        if (alarm.a(nearbyDate) < 0) {
          // The monthly case copies two parts and, when needed, steps with the B() field by 1. The
          // yearly case below copies one part and steps with D().
          alarm = alarm.a(alarm.b.B().a(alarm.a, 1));
        }
        break;
      case YEARLY:
        alarm = alarm.c(nearbyDate.e());
        if (alarm.a(nearbyDate) < 0) {
          alarm = alarm.a(alarm.b.D().a(alarm.a, 1));
        }
        break;
      default:
        alarm = getAlarm(alarmNumber);
        break;
    }

    return alarm;
  }

  /**
   * For each non-empty slot below frequency, upcomingAlarmAroundDate(i, now) produces a candidate.
   * The method tracks two values: the candidate that compares lowest against all the others, and
   * the lowest one for which upcoming.a(now) is positive. The second is returned when it exists,
   * and the first otherwise. With frequency 0 or all slots empty, the result is null.
   */
  public LocalDateTime getUpcomingAlarm() {
    LocalDateTime now = new LocalDateTime();
    LocalDateTime oldestOne = null;
    LocalDateTime earliestLaterThanToday = null;
    for (int i = 0; i < frequency; i++) {
      if (getAlarm(i) == null) {
        continue;
      }
      LocalDateTime upcoming = upcomingAlarmAroundDate(i, now);
      // Tracked as a fallback for the case where no candidate passes the test against now.
      if (oldestOne == null || upcoming.a(oldestOne) < 0) {
        oldestOne = upcoming;
      }
      if (upcoming.a(now) > 0 &&
          (earliestLaterThanToday == null || upcoming.a(earliestLaterThanToday) < 0)) {
        earliestLaterThanToday = upcoming;
      }
    }
    return earliestLaterThanToday == null ? oldestOne : earliestLaterThanToday;
  }

  /**
   * Builds an unsaved reminder: id -1, NORMAL type, one daily alarm in slot 0 set to the moment of
   * creation, and frequency 1 so that only slot 0 is scanned.
   */
  public static ReminderV27 createEmptyReminder(Context context) {
    ReminderV27 reminderV27 = new ReminderV27();
    reminderV27.setId(-1L);
    reminderV27.setType(ReminderTypeV27.NORMAL.value);
    reminderV27.setAlarm(0, new LocalDateTime());
    reminderV27.setFrequency(1);
    reminderV27.setRepeat(ReminderRepeat.DAILY.value);
    // Zero sets no lock bits, so canDelete, canChangeRepeat and canChangeTitle all return true.
    reminderV27.setFlags(0);
    reminderV27.setUuid(createUUID(context));

    return reminderV27;
  }

  public static ReminderV27 createEmptyReminderWithTitle(Context context, String title){
    ReminderV27 reminderV27 = createEmptyReminder(context);
    // A null title leaves the field unset rather than calling setTitle.
    if (title != null) {
      reminderV27.setTitle(title);
    }
    return reminderV27;
  }

  /**
   * create a UUID for the reminder. UUID is a string starting with the epoch time in mills. It will
   * be at most 30 characters.
   *
   * @param context : The application context
   * @return the UUID
   */
  public static String createUUID(Context context) {
    // The device id is appended after the decimal millisecond count. A 13-digit count leaves room
    // for 17 characters of device id before the cut.
    String deviceId = DeviceUtil.getDeviceId(context);
    String uuid = String.valueOf(System.currentTimeMillis()) + deviceId;
    // Only strings longer than 30 characters are changed; at exactly 30, substring returns the
    // same text.
    if (uuid.length() >= 30) {
      return uuid.substring(0, 30);
    }

    return uuid;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public LocalDateTime nextAlarmTime(Context context) {
    // Delegates to ReminderTypeV27 with this reminder and the flag false.
    return ReminderTypeV27.nextAlarmTime(this, false, context);
  }

  @Override
  public boolean available() {
    // Always true for this type, whatever its fields hold.
    return true;
  }

  @Override
  public boolean on() {
    // Reports the mother_on column; fatherOn is not consulted.
    return isMotherOn();
  }

  @Override
  public String note() {
    return note;
  }

  @Override
  public ReminderV27 editableReminder() {
    // Returns this same instance, so changes made through it apply to this reminder directly.
    return this;
  }
}
