/*
 * Models one notification that is read from JSON through the exposed fields and stored as a table
 * row. hidden and timeModified are local columns with no JSON mapping. The action_context column
 * holds a JSON string, and getLinks parses it into ActionLink entries on every call.
 * getRelativeCreatedTime treats timeCreated as seconds and returns a relative time span with its
 * first letter upper-cased.
 */
package com.weldetra.android.db;

import android.text.TextUtils;

import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.prime.utils.Identifiable;
import com.weldetra.android.prime.utils.TimeUtil;
import com.google.common.collect.Range;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Notification extends Table
  implements Identifiable
{
  public static final String FIELD_ID = "id";
  public static final String FIELD_TITLE = "title";
  public static final String FIELD_TEXT = "text";
  public static final String FIELD_TIME_CREATED = "time_created";
  public static final String FIELD_UNREAD = "unread";
  public static final String FIELD_LINK = "android_link";
  public static final String FIELD_THUMBNAIL = "thumbnail";
  public static final String FIELD_ACTION_CONTEXT = "action_context";
  public static final String FIELD_TIME_MODIFIED = "time_modified";
  public static final String FIELD_HIDDEN = "hidden";
  public static final String TABLE_NAME = "Notification";
  /**
   * A closed range from 0 to 0, so it contains type 0 and nothing else.
   */
  public static final Range<Long> TYPE_BLACKLIST = Range.closed(Long.valueOf(0L), Long.valueOf(0L));
  public static final int READ = 0;
  /**
   * Value stored in the hidden column by hide and compared by isHidden; any other value counts as
   * not hidden.
   */
  public static final int HIDDEN = 1;

  @TableField(columnName="id")
  @SerializedName("id")
  @Expose
  private long id;

  @TableField(columnName="type")
  @SerializedName("type")
  @Expose
  private long type;

  @TableField(columnName="title")
  @SerializedName("title")
  @Expose
  private String title;

  @TableField(columnName="text")
  @SerializedName("text")
  @Expose
  private String text;

  @TableField(columnName="unread")
  @SerializedName("unread")
  @Expose
  private int unread;

  @TableField(columnName="hidden")
  private int hidden;

  @TableField(columnName="time_created")
  @SerializedName("time_created")
  @Expose
  private long timeCreated;

  @TableField(columnName="android_link")
  @SerializedName("android_link")
  @Expose
  private String link;

  @TableField(columnName="thumbnail")
  @SerializedName("thumbnail")
  @Expose
  private String thumbnail;

  @TableField(columnName="action_context")
  @SerializedName("action_context")
  @Expose
  private String actionContext;

  @TableField(columnName="time_modified")
  private long timeModified;

  @Override
  public long getId()
  {
    return this.id;
  }

  public long getType()
  {
    return this.type;
  }

  /**
   * Only type 1 counts as the welcome notification.
   */
  public boolean isWelcome()
  {
    return this.type == 1L;
  }

  public void hide()
  {
    this.hidden = HIDDEN;
  }

  public boolean isHidden()
  {
    return this.hidden == HIDDEN;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getText()
  {
    return this.text;
  }

  public String getRelativeCreatedTime()
  {
    // timeCreated is treated as seconds here and converted to millis before the span is computed.
    String relativeTime = TimeUtil.getRelativeTimeSpan(1000L * this.timeCreated).toString();
    // Upper-cases only the first character, using a fixed US locale so the result does not depend
    // on the device language; "abc" becomes "Abc".
    return relativeTime.substring(0, 1).toUpperCase(Locale.US) + relativeTime.substring(1);
  }

  public String getLink()
  {
    return this.link;
  }

  public String getThumbnail()
  {
    return this.thumbnail;
  }

  /**
   * Returns null for a null or empty string. Otherwise it parses with a new Gson each time, so
   * nothing is cached, and malformed JSON makes Gson throw.
   */
  private ActionContext getActionContext()
  {
    if (TextUtils.isEmpty(this.actionContext))
      return null;
    return new Gson().fromJson(this.actionContext, ActionContext.class);
  }

  /**
   * Returns null both when there is no context and when the JSON lacks android_links, so callers
   * must check for null.
   */
  public ActionLink[] getLinks()
  {
    ActionContext context = getActionContext();
    if (context == null)
      return null;
    return context.links;
  }

  static class ActionContext
  {

    /**
     * Filled only by Gson from the android_links key.
     */
    @SerializedName("android_links")
    Notification.ActionLink[] links;

    private ActionContext()
    {
    }
  }

  public static class ActionLink
  {

    @SerializedName("text")
    public String text;

    @SerializedName("url")
    public String url;
  }
}
