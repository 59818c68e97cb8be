/*
 * Stores one reminder as a table row: id, title, hour and minute, a repeat value, an enabled flag,
 * a type and a date string. The factory methods produce a reminder with id -1 set for 8:00. The
 * date is stored as SimpleDate's string form and parsed again on each read. repeat, enabled and
 * date are public fields that also have accessors.
 */
package com.weldetra.android.db;

import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.trion.data.SimpleDate;

public class Reminder extends Table
{

  @TableField(columnName="id")
  private long id;
  public static final String TABLE_NAME = "reminder";
  private static final String FIELD_DATE = "date";
  private static final String FIELD_TITLE = "title";
  private static final String FIELD_HOUR = "hour";
  private static final String FIELD_MINUTE = "minute";
  private static final String FIELD_REPEAT = "repeat";
  private static final String FIELD_ENABLED = "enabled";
  public static final String FIELD_ID = "id";
  public static final String FIELD_TYPE = "type";

  @TableField(columnName="title")
  private String title;

  @TableField(columnName="hour")
  private int hour;

  @TableField(columnName="minute")
  private int minute;

  @TableField(columnName="repeat")
  public long repeat;

  @TableField(columnName="enabled")
  public boolean enabled;

  @TableField(columnName="type")
  private int type;

  @TableField(columnName="date")
  public String date;

  public void setId(long id)
  {
    this.id = id;
  }

  public long getId()
  {
    return this.id;
  }

  public int getType()
  {
    return this.type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public int getHour()
  {
    return this.hour;
  }

  public void setHour(int hour)
  {
    this.hour = hour;
  }

  public int getMinute()
  {
    return this.minute;
  }

  public void setMinute(int minute)
  {
    this.minute = minute;
  }

  public long getRepeat()
  {
    return this.repeat;
  }

  public void setRepeat(long repeat)
  {
    this.repeat = repeat;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  /**
   * Parses the stored string on each call into a new SimpleDate.
   */
  public SimpleDate getDate()
  {
    return SimpleDate.parse(this.date);
  }

  /**
   * date must be non-null, because toString is called on it directly.
   */
  public void setDate(SimpleDate date)
  {
    this.date = date.toString();
  }

  /**
   * Sets hour 8, minute 0 and id -1. Title, repeat, enabled, type and date keep Java defaults:
   * null, 0, false, 0 and null.
   */
  public static Reminder createEmptyReminder()
  {
    Reminder reminder = new Reminder();
    reminder.setHour(8);
    reminder.setMinute(0);
    reminder.setId(-1L);
    return reminder;
  }

  /**
   * A null title takes the createEmptyReminder path. The other branch repeats the same defaults
   * and adds the title, so a change to the default time or id must be made in both places. An
   * empty title is stored as it is.
   */
  public static Reminder createEmptyReminderWithTitle(String title)
  {
    Reminder reminder;
    if (title == null)
    {
      reminder = createEmptyReminder();
    }
    else
    {
      reminder = new Reminder();
      reminder.setTitle(title);
      reminder.setHour(8);
      reminder.setMinute(0);
      reminder.setId(-1L);
    }
    return reminder;
  }
}
