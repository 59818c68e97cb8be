/*
 * Records one status period for the status_history table, with start and end dates kept as strings
 * plus int status and treatment-type codes. create builds an entry from SimpleDate values by
 * storing their toString() text. The shared comparator sorts entries by that start-date text,
 * latest string first.
 */
package com.weldetra.android.db;

import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class StatusHistory extends Table {
  public static final String TABLE_NAME = "status_history";

  public static final String FIELD_START_DATE = "start_date";
  public static final String FIELD_END_DATE = "end_date";
  public static final String FIELD_STATUS = "status";
  public static final String FIELD_TREATMENT_TYPE = "treatment_type";


  @Expose
  @TableField(columnName = FIELD_START_DATE)
  @SerializedName(value = FIELD_START_DATE)
  private String startDate;

  @Expose
  @TableField(columnName = FIELD_END_DATE)
  @SerializedName(value = FIELD_END_DATE)
  private String endDate;

  @Expose
  @TableField(columnName = FIELD_STATUS)
  @SerializedName(value = FIELD_STATUS)
  private int status;

  @Expose
  @TableField(columnName = FIELD_TREATMENT_TYPE)
  @SerializedName(value = FIELD_TREATMENT_TYPE)
  private int treatmentType;

  /**
   * Compares rhs to lhs, which reverses plain string order, so a start date "b" sorts ahead of
   * "a". A null start date throws when compared.
   */
  public static Comparator<StatusHistory> TreatmentHistoryStartDateComparator = new
      Comparator<StatusHistory>() {
        @Override public int compare(StatusHistory lhs, StatusHistory rhs) {
          return rhs.getStartDate().compareTo(lhs.getStartDate());
        }
      };

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getTreatmentType() {
    return treatmentType;
  }

  public void setTreatmentType(int treatmentType) {
    this.treatmentType = treatmentType;
  }

  /**
   * startDate must be non-null because toString() is called on it. A null endDate is stored as
   * null instead of being converted.
   */
  public static StatusHistory create(int status, int treatmentType, SimpleDate startDate, SimpleDate endDate) {
    StatusHistory statusHistory = new StatusHistory();
    statusHistory.setStatus(status);
    statusHistory.setTreatmentType(treatmentType);
    statusHistory.setStartDate(startDate.toString());
    statusHistory.setEndDate(endDate == null ? null : endDate.toString());
    return statusHistory;
  }
}
