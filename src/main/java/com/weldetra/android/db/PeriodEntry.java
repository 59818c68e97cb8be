/*
 * Stores one period record: begin and end dates in pb and pe, a flag, a type, four predicted dates
 * and a prediction source. Dates are kept as SimpleDate strings. The setters that take a
 * SimpleDate convert it to a string; the prediction setters skip a null date, while their String
 * overloads accept null and so can clear the value. equals and hashCode use only pb, pe and flag.
 * from turns a date range into an entry whose pe falls one day after the range's upper endpoint.
 */
package com.weldetra.android.db;

import android.text.TextUtils;

import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.base.Objects;
import com.google.common.collect.Range;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PeriodEntry extends Table
{
  public static final String TABLE_NAME = "period";
  public static final String FIELD_TIME_MODIFIED = "time_modified";
  public static final String FIELD_PB = "pb";
  public static final String FIELD_PE = "pe";
  public static final String FIELD_FB_PREDICTION = "fb_prediction";
  public static final String FIELD_PE_PREDICTION = "pe_prediction";
  public static final String FIELD_PB_PREDICTION = "pb_prediction";
  public static final String FIELD_OV_PREDICTION = "ov_prediction";
  public static final String FIELD_FLAG = "flag";
  public static final String FIELD_SRC_PREDICTION = "src_prediction";
  public static final String FIELD_TYPE = "type";
  public static final String TABLE_NAME_ARCHIVED = "archived_period";
  /**
   * None of the shown methods read these constants; flag holds whatever setFlag was given.
   */
  public static final int FLAG_MODIFIED_BIT = 3;
  public static final int FLAG_LATE_BIT = 4;
  public static final int FLAG_TODAY_BIT = 5;
  public static final int FLAG_ADDED_BY_DELETION_BIT = 6;
  public static final int FLAG_SOURCE_OLD_DAILYLOG = 3;
  public static final int FLAG_ADDED_BIT = 2;

  /**
   * pb and pe have no SerializedName, so Gson uses the field names themselves as JSON keys.
   */
  @TableField(columnName="pb")
  @Expose
  private String pb;

  @TableField(columnName="pe")
  @Expose
  private String pe;

  @TableField(columnName="flag")
  @Expose
  private int flag;

  @TableField(columnName="type")
  @Expose
  private int type;

  @SerializedName("pb_prediction")
  @TableField(columnName="pb_prediction")
  @Expose
  private String pbPrediction;

  @SerializedName("pe_prediction")
  @TableField(columnName="pe_prediction")
  @Expose
  private String pePrediction;

  @SerializedName("fb_prediction")
  @TableField(columnName="fb_prediction")
  @Expose
  private String fbPrediction;

  @SerializedName("ov_prediction")
  @TableField(columnName="ov_prediction")
  @Expose
  private String ovPrediction;

  @SerializedName("src_prediction")
  @TableField(columnName="src_prediction")
  @Expose
  private int srcPrediction;
  /**
   * Values stored in type by setType; 0 is also the default for a new entry.
   */
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_CONFIRMED = 1;
  public static final int TYPE_PREDICTION = 2;
  public static final int FLAG_SOURCE_DEFAULT = 0;
  public static final int FLAG_SOURCE_PREDICTION = 1;
  public static final int FLAG_SOURCE_USER_INPUT = 2;

  public String getPb()
  {
    return this.pb;
  }

  /**
   * date must be non-null, because toString is called on it directly, unlike the null-tolerant
   * prediction setters.
   */
  public void setPb(SimpleDate date)
  {
    this.pb = date.toString();
  }

  public String getPe()
  {
    return this.pe;
  }

  public void setPe(SimpleDate date)
  {
    this.pe = date.toString();
  }

  /**
   * False for both null and the empty string.
   */
  public boolean hasPe()
  {
    return !TextUtils.isEmpty(this.pe);
  }

  public String getPbPrediction()
  {
    return this.pbPrediction;
  }

  public void setPbPrediction(String pbPrediction)
  {
    this.pbPrediction = pbPrediction;
  }

  /**
   * A null date leaves the current value unchanged; use the String overload with null to clear it.
   */
  public void setPbPrediction(SimpleDate date)
  {
    if (date != null)
      this.pbPrediction = date.toString();
  }

  public String getPePrediction()
  {
    return this.pePrediction;
  }

  public void setPePrediction(String pePrediction)
  {
    this.pePrediction = pePrediction;
  }

  /**
   * Same rule as setPbPrediction: a null date is ignored rather than clearing the field.
   */
  public void setPePrediction(SimpleDate date)
  {
    if (date != null)
      this.pePrediction = date.toString();
  }

  public String getFbPrediction()
  {
    return this.fbPrediction;
  }

  /**
   * Ignores a null date, like the other SimpleDate prediction setters.
   */
  public void setFbPrediction(SimpleDate date)
  {
    if (date != null)
      this.fbPrediction = date.toString();
  }

  public void setFbPrediction(String fbPrediction)
  {
    this.fbPrediction = fbPrediction;
  }

  public String getOvPrediction()
  {
    return this.ovPrediction;
  }

  /**
   * Ignores a null date; use the String overload to set or clear the value directly.
   */
  public void setOvPrediction(SimpleDate date)
  {
    if (date != null)
      this.ovPrediction = date.toString();
  }

  public void setOvPrediction(String ovPrediction)
  {
    this.ovPrediction = ovPrediction;
  }

  public int getSrcPrediction()
  {
    return this.srcPrediction;
  }

  public void setSrcPrediction(int srcPrediction)
  {
    this.srcPrediction = srcPrediction;
  }

  public int getFlag()
  {
    return this.flag;
  }

  public void setFlag(int flag)
  {
    this.flag = flag;
  }

  public int getType()
  {
    return this.type;
  }

  public void setType(int type)
  {
    this.type = type;
  }

  @Override
  public boolean equals(Object object)
  {
    boolean equal = false;
    if ((object != null) && ((object instanceof PeriodEntry)))
    {
      PeriodEntry entry = (PeriodEntry)object;
      // type, the predictions and the prediction source are ignored. Two entries with the same
      // dates and flag are equal even if their predictions differ.
      if ((Objects.equal(this.pb, entry.pb)) && (Objects.equal(this.pe, entry.pe)) && (this.flag == entry.flag))
        equal = true;
    }
    return equal;
  }

  @Override
  public int hashCode()
  {
    // Uses the same three fields as equals, so the hash stays consistent with it.
    return Objects.hashCode(new Object[] { this.pb, this.pe, Integer.valueOf(this.flag) });
  }

  /**
   * Both endpoints must exist, because Guava's endpoint methods throw on an unbounded side.
   * Endpoints are taken as they are, whatever the bound type. For a range from day 1 to day 5, pb
   * is day 1 and pe is day 6, the day after the upper endpoint.
   */
  public static PeriodEntry from(Range<SimpleDate> range)
  {
    PeriodEntry entry = new PeriodEntry();
    entry.setPb(range.lowerEndpoint());
    entry.setPe(range.upperEndpoint().addDays(1));
    return entry;
  }
}
