/*
 * Represents one logged medical value for a user on a date under a data key. It is stored as a
 * table row, and its fields marked Expose are carried as JSON. fromMapEntry builds one entry from
 * a key/value pair for a given date and user. Static helpers convert between a three-state
 * selector (none, tick, cross) and a nullable Boolean, and give a text label for a change from one
 * selector state to another.
 */
package com.weldetra.android.db;

import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MedicalLog extends Table
{
  public static final String TABLE_NAME = "medical_log_v2";
  public static final String MEDICATION_PREFIX = "Medication:";
  public static final String PICKER_ADDITIONAL_RESET = "reset";
  public static final String PICKER_ADDITIONAL_CANCEL = "cancel";
  public static final String PICKER_ADDITIONAL_DONE = "done";

  @TableField(columnName="data_key", nullable=true)
  @Expose
  @SerializedName("data_key")
  private String key;

  @TableField(columnName="data_value")
  @Expose
  @SerializedName("data_value")
  private String value;

  @TableField(columnName="date", nullable=true)
  @Expose
  @SerializedName("date")
  private String date;

  @TableField(columnName="user_id", nullable=true)
  @Expose
  @SerializedName("user_id")
  private long userId;

  /**
   * Unlike the other columns, this has no Gson annotations, so it lives only in the table.
   */
  @TableField(columnName="time_modified")
  private long timeModified;

  public static final Integer SELECTOR_NONE = Integer.valueOf(0);
  public static final Integer SELECTOR_TICK = Integer.valueOf(1);
  public static final Integer SELECTOR_CROSS = Integer.valueOf(2);
  public static final String FIELD_USER_ID = "user_id";
  public static final String FIELD_KEY = "data_key";
  public static final String FIELD_VALUE = "data_value";
  public static final String FIELD_DATE = "date";
  public static final String FIELD_TIME_MODIFIED = "time_modified";

  public String getDate()
  {
    return this.date;
  }

  public void setUserId(long userId)
  {
    this.userId = userId;
  }

  public long getUserId()
  {
    return this.userId;
  }

  public String getKey()
  {
    return this.key;
  }

  public String getValue()
  {
    return this.value;
  }

  public void setTimeModified(long timeModified)
  {
    this.timeModified = timeModified;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public MedicalLog()
  {
  }

  public MedicalLog(String key, String value, String date, long userId)
  {
    this.key = key;
    this.value = value;
    this.date = date;
    this.userId = userId;
  }

  /**
   * Throws a NullPointerException when key is null, which the nullable column allows. The prefix
   * match is case-sensitive.
   */
  public boolean isMedication()
  {
    return this.key.startsWith("Medication:");
  }

  /**
   * Checks only date for null, then stores it as SimpleDate's string form; key and value are
   * copied from the entry as they are.
   */
  public static MedicalLog fromMapEntry(Map.Entry<String, String> entry, SimpleDate date, long userId)
  {
    Preconditions.checkNotNull(date);
    MedicalLog log = new MedicalLog();
    log.date = date.toString();
    log.userId = userId;
    log.key = entry.getKey();
    log.value = entry.getValue();
    return log;
  }

  /**
   * Null maps to SELECTOR_NONE, so the mapping round-trips with selectStatusToBoolean:
   * true→1→true, false→2→false, null→0→null.
   */
  public static Integer booleanToSelectStatus(Boolean selected)
  {
    if (Boolean.TRUE.equals(selected))
      return SELECTOR_TICK;
    if (Boolean.FALSE.equals(selected))
      return SELECTOR_CROSS;
    return SELECTOR_NONE;
  }

  /**
   * Any status other than 1 or 2, including null and 0, gives null.
   */
  public static Boolean selectStatusToBoolean(Integer status)
  {
    if (SELECTOR_TICK.equals(status))
      return Boolean.TRUE;
    if (SELECTOR_CROSS.equals(status))
      return Boolean.FALSE;
    return null;
  }

  /**
   * The two unselect cases are checked first because they also depend on the old state. Old 2 and
   * new 0 gives "unselect no", and old 1 and new 0 gives "unselect yes". Otherwise the new state
   * decides: new 1 gives "select yes" and new 2 gives "select no". Old 0 with new 0, or a null new
   * state, falls through to "none click type".
   */
  public static String getSelectedType(Integer oldStatus, Integer newStatus)
  {
    if ((Objects.equal(oldStatus, SELECTOR_CROSS)) && (SELECTOR_NONE.equals(newStatus)))
      return "unselect no";
    if ((SELECTOR_TICK.equals(oldStatus)) && (SELECTOR_NONE.equals(newStatus)))
      return "unselect yes";
    if (SELECTOR_TICK.equals(newStatus))
      return "select yes";
    if (SELECTOR_CROSS.equals(newStatus))
      return "select no";
    return "none click type";
  }

  /**
   * Groups date, key and user id. It defines no equals or hashCode, so two instances with the same
   * values are still distinct as map keys.
   */
  public static class Index
  {
    SimpleDate date;
    String key;
    long userId;

    public Index(SimpleDate date, String key, long userId)
    {
      this.date = date;
      this.key = key;
      this.userId = userId;
    }
  }
}
