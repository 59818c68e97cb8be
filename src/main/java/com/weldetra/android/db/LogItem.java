/*
 * Pairs a numeric id with a string payload, mapped both to table columns and to JSON fields of the
 * same names.
 */
package com.weldetra.android.db;

import com.weldetra.android.prime.db.annotations.TableField;
import com.google.gson.annotations.SerializedName;

public class LogItem
{

  @SerializedName("id")
  @TableField(columnName="id")
  public long id;

  @SerializedName("data")
  @TableField(columnName="data")
  public String data;
}
