/*
 * Holds one insight record that is read from JSON through the Gson names and stored as a table row
 * through the TableField columns. It also travels between Android components as a Parcelable.
 * writeToParcel and of must handle the same fields in the same order. htmlBody and premium are not
 * written to the parcel, so an unparcelled copy has null and 0 for them. Equality and hashing use
 * only type and title, and getRequestObject packs type and the like state into a small request
 * object.
 */
package com.weldetra.android.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.db.annotations.TableField;
import com.google.common.base.Objects;
import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

public class Insight extends Table implements Parcelable
{
  public static final String TABLE_NAME = "insights";
  public static final String FIELD_DATE = "date";
  public static final String FIELD_LIKED = "liked";
  public static final String FIELD_LIKE_COUNT = "like_count";
  public static final String FIELD_TYPE = "type";
  public static final String FIELD_ID = "id";
  public static final String FIELD_TIME_CREATED = "time_created";
  public static final String FIELD_IS_PREMIUM = "is_premium";
  /**
   * Both methods delegate, so the read order is defined only in of.
   */
  public static final Parcelable.Creator<Insight> CREATOR = new Parcelable.Creator()
  {
    @Override
    public Insight createFromParcel(Parcel parcel)
    {
      return Insight.of(parcel);
    }

    @Override
    public Insight[] newArray(int size)
    {
      return new Insight[size];
    }
  };

  @SerializedName("date")
  @TableField(columnName="date")
  private String date;

  @SerializedName("type")
  @TableField(columnName="type")
  private long type;

  @SerializedName("body")
  @TableField(columnName="body")
  private String body;

  @SerializedName("html_body")
  @TableField(columnName="html_body")
  private String htmlBody;

  @SerializedName("title")
  @TableField(columnName="title")
  private String title;

  @SerializedName("liked")
  @TableField(columnName="liked")
  private boolean liked;

  @SerializedName("like_count")
  @TableField(columnName="like_count")
  private long likeCount;

  @SerializedName("page_url")
  @TableField(columnName="page_url")
  private String pageUrl;

  @SerializedName("source")
  @TableField(columnName="source")
  private String source;

  @SerializedName("link")
  @TableField(columnName="link")
  private String sourceLink;

  @SerializedName("time_created")
  @TableField(columnName="time_created")
  private long timeCreated;

  @SerializedName("is_premium")
  @TableField(columnName="is_premium")
  private int premium;

  /**
   * Has no TableField, so it is kept only through JSON and the parcel, never in the table; a newly
   * constructed Insight starts with true.
   */
  @SerializedName("can_popup")
  private boolean ableToPopup = true;

  public long getType()
  {
    return this.type;
  }

  public String getBody()
  {
    return this.body;
  }

  public String getTitle()
  {
    return this.title;
  }

  public boolean isLiked()
  {
    return this.liked;
  }

  public void setLiked(boolean liked)
  {
    this.liked = liked;
  }

  public long getLikeCount()
  {
    return this.likeCount;
  }

  public void setLikeCount(long likeCount)
  {
    this.likeCount = likeCount;
  }

  public String getPageUrl()
  {
    return this.pageUrl;
  }

  public String getSource()
  {
    return this.source;
  }

  public String getSourceLink()
  {
    return this.sourceLink;
  }

  public void setTimeCreated(long timeCreated)
  {
    this.timeCreated = timeCreated;
  }

  /**
   * The cutoff is a tenth of the current time in millis. With now = 1,700,000,000,000 the cutoff
   * is 170,000,000,000, so a stored 1,700,000,000 becomes 1,700,000,000,000, while a value already
   * in millis is returned unchanged.
   */
  public long getTimeCreatedMS()
  {
    // Values far below the current epoch millis are taken to be seconds.
    return this.timeCreated < System.currentTimeMillis() / 10L ? this.timeCreated * 1000L : this.timeCreated;
  }

  public boolean isAbleToPopup()
  {
    return this.ableToPopup;
  }

  public String getDate()
  {
    return this.date;
  }

  public String getHtmlBody()
  {
    return this.htmlBody;
  }

  /**
   * The column is an int, and only exactly 1 counts as premium; 0, 2 or any other value reads as
   * false.
   */
  public boolean isPremium()
  {
    return this.premium == 1;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // This order must match of field for field; writing one more or one fewer value shifts every
    // value read after it.
    parcel.writeLong(this.type);
    parcel.writeString(this.body);
    parcel.writeString(this.title);
    parcel.writeByte((byte) (this.liked ? 1 : 0));
    parcel.writeLong(this.likeCount);
    parcel.writeString(this.pageUrl);
    parcel.writeString(this.source);
    parcel.writeString(this.sourceLink);
    parcel.writeLong(this.timeCreated);
    parcel.writeByte((byte) (this.ableToPopup ? 1 : 0));
    parcel.writeString(this.date);
  }

  @Override
  public boolean equals(Object object)
  {
    boolean equal = false;
    if (object instanceof Insight)
    {
      if (object == this)
      {
        equal = true;
      }
      else
      {
        Insight other = (Insight)object;
        // Body, likes, date and the other fields are ignored here. Two insights with the same type
        // and the same title, including two null titles, are equal.
        if (Objects.equal(Long.valueOf(this.type), Long.valueOf(other.type)) && Objects.equal(this.title, other.title))
          equal = true;
      }
    }
    return equal;
  }

  @Override
  public int hashCode()
  {
    // Hashes the same two fields that equals compares, so equal insights land in the same hash
    // bucket.
    return Objects.hashCode(new Object[] { Long.valueOf(this.type), this.title });
  }

  @Override
  public String toString()
  {
    return MoreObjects.toStringHelper(this).add("type", this.type).add("body", this.body).add("title", this.title).add("liked", String.valueOf(this.liked)).add("likeCount", this.likeCount).add("pageUrl", this.pageUrl).add("source", this.source).add("sourceLink", this.sourceLink).add("timeCreated", this.timeCreated).toString();
  }

  public InsightRequest getRequestObject()
  {
    return new InsightRequest(getType(), isLiked());
  }

  /**
   * Joins the type and date with an underscore; type 7 with a null date gives "7_null".
   */
  public String getInsightKey()
  {
    return getType() + "_" + getDate();
  }

  /**
   * Each read consumes the next value in the order writeToParcel wrote it. Fields missing from the
   * parcel keep their constructor defaults.
   */
  public static Insight of(Parcel parcel)
  {
    Insight insight = new Insight();
    insight.type = parcel.readLong();
    insight.body = parcel.readString();
    insight.title = parcel.readString();
    insight.liked = parcel.readByte() != 0;
    insight.likeCount = parcel.readLong();
    insight.pageUrl = parcel.readString();
    insight.source = parcel.readString();
    insight.sourceLink = parcel.readString();
    insight.timeCreated = parcel.readLong();
    insight.ableToPopup = parcel.readByte() != 0;
    insight.date = parcel.readString();
    return insight;
  }

  /**
   * Carries only the insight type and the like flag, both set once in the constructor and never
   * changed.
   */
  public static class InsightRequest extends UnStripable
  {
    private final long type;
    private final boolean like;

    InsightRequest(long type, boolean like)
    {
      this.type = type;
      this.like = like;
    }
  }
}
