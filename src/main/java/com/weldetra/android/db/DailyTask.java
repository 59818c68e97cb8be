package com.weldetra.android.db;

import com.weldetra.android.prime.db.annotations.TableField;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyTask extends Table {

  public static final String FIELD_TASK_ID = "todo_id";
  public static final String FIELD_DATE = "date";
  public static final String FIELD_CHECKED = "checked";
  public static final String FIELD_TIME_MODIFIED = "time_modified";
  public static final String TABLE_NAME = "daily_task";
  private static final String FIELD_ID = "id";
  private static final String FIELD_TITLE = "title";
  private static final String FIELD_TOPIC_ID = "topic_id";
  private static final String FIELD_LIKES = "likes";
  private static final String FIELD_COMMENTS = "comments";

  public static final int DAILY_TASK_UNCHECKED = 0;
  public static final int DAILY_TASK_CHECKED = 1;

  @Expose
  @SerializedName(FIELD_ID)
  @TableField(columnName = FIELD_TASK_ID)
  private long todoId;
  /**
   * serialize = false: a Gson that honours Expose reads this from JSON but leaves it out when
   * writing, so outgoing JSON carries only id, checked and date.
   */
  @Expose(serialize = false)
  @SerializedName(FIELD_TITLE)
  @TableField(columnName = FIELD_TITLE)
  private String title;
  @Expose
  @SerializedName(FIELD_CHECKED)
  @TableField(columnName = FIELD_CHECKED)
  private int checked;
  @Expose(serialize = false)
  @SerializedName(FIELD_TOPIC_ID)
  @TableField(columnName = FIELD_TOPIC_ID)
  private long topicId;
  @Expose(serialize = false)
  @SerializedName(FIELD_LIKES)
  @TableField(columnName = FIELD_LIKES)
  private int likes;
  @Expose(serialize = false)
  @SerializedName(FIELD_COMMENTS)
  @TableField(columnName = FIELD_COMMENTS)
  private int comments;
  @Expose
  @SerializedName(FIELD_DATE)
  @TableField(columnName = FIELD_DATE)
  private String date;

  public long getTodoId() { return todoId; }

  public String getTitle() { return title; }

  /**
   * Only a stored 1 reads as checked; 0 and any other int read as unchecked.
   */
  public boolean getChecked() { return checked == DAILY_TASK_CHECKED; }

  /**
   * @param checked Whether the task is checked or not, with {@value #DAILY_TASK_CHECKED} checked and
   * {@value #DAILY_TASK_UNCHECKED} unchecked
   */
  public void setChecked(boolean checked) {
    this.checked = checked ? DAILY_TASK_CHECKED : DAILY_TASK_UNCHECKED;
  }

  public long getTopicId() { return topicId; }

  public int getLikes() { return likes; }

  public int getComments() { return comments; }

  public String getDate() { return date; }

  public void setDate(String date) {
    this.date = date;
  }

  /**
   * Gson target for a response whose result key holds the list of tasks.
   */
  public static class DailyTaskResponse {
    @SerializedName("result")
    public java.util.List<DailyTask> results;
  }
}
