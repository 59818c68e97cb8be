/*
 * Keeps one day's to-do row for the user_daily_todo table. The date string is stored as given, and
 * both the planned items and the completed items are held as Gson-encoded JSON text, not as
 * arrays. create fills a new row for a date: it encodes the given int ids, starts the done list
 * empty and stamps the creation time in seconds from TimeUtil.
 */
package com.weldetra.android.db;

import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.prime.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDailyTodo extends Table {

  public static final String TABLE_NAME = "user_daily_todo";

  public static final String FIELD_TIME_MODIFIED = "time_modified";
  public static final String FIELD_DATE = "date";

  @Expose
  @TableField(columnName = FIELD_DATE)
  @SerializedName(value = FIELD_DATE)
  private String date;

  /**
   * JSON array text of int ids, for example "[3,5]" for the ids 3 and 5.
   */
  @Expose
  @SerializedName(value = "serialized_todos")
  @TableField(columnName = "serialized_todos")
  private String serializedTodos;

  @Expose
  @SerializedName(value = "serialized_dones")
  @TableField(columnName = "serialized_dones")
  private String serializedDones;

  @TableField(columnName = "time_created")
  @SerializedName(value = "time_created")
  private long timeCreated;

  public String getDate() {
    return date;
  }

  public String getSerializedTodos() {
    return serializedTodos;
  }

  public String getSerializedDones() {
    return serializedDones;
  }

  /**
   * Takes already-encoded JSON text; nothing here serializes it.
   */
  public void setSerializedDones(String serializedDones) {
    this.serializedDones = serializedDones;
  }

  public static UserDailyTodo create(String date, int[] todos) {
    UserDailyTodo userDailyTodo = new UserDailyTodo();
    Gson gson = new Gson();
    userDailyTodo.date = date;
    userDailyTodo.serializedTodos = gson.toJson(todos);
    // Encoding an empty int array stores "[]", so a new day starts with no items marked done.
    userDailyTodo.serializedDones = gson.toJson(new int[0]);
    userDailyTodo.timeCreated = TimeUtil.currentTimeSeconds();
    return userDailyTodo;
  }
}
