/*
 * Holds one day's nutrition totals as a table row exposed only through getters. The weighted
 * getters turn grams into energy by multiplying by 4 for carbohydrates and protein and 9 for fat;
 * 25 grams of fat gives 225. The date is kept as a string and parsed into a SimpleDate on each
 * read.
 */
package com.weldetra.android.db;

import com.weldetra.android.prime.db.annotations.TableField;
import com.weldetra.android.trion.data.SimpleDate;

public class Nutrition extends Table
{
  public static final String TABLE_NAME = "nutrition";
  public static final String FIELD_CALORIES_IN = "calories_int";
  public static final String FIELD_CALORIES_OUT = "calories_out";
  public static final String FIELD_CARBOHYDRATES = "carbohydrates";
  public static final String FIELD_PROTEIN = "protein";
  public static final String FIELD_DATE = "date";
  public static final String FIELD_COMPLECTED = "completed";
  public static final String FIELD_FAT = "fat";
  public static final String FIELD_TIME_MODIFIED_SEC = "time_modified_sec";

  @TableField(columnName="calories_int")
  private float caloriesIn;

  @TableField(columnName="calories_out")
  private float caloriesOut;

  @TableField(columnName="carbohydrates")
  private float carbohydrates;

  @TableField(columnName="protein")
  private float protein;

  @TableField(columnName="fat")
  private float fat;

  @TableField(columnName="completed")
  private boolean completed;

  @TableField(columnName="date")
  private String date;

  @TableField(columnName="time_modified_sec")
  private long timeModifiedSec;

  public float getCaloriesIn()
  {
    return this.caloriesIn;
  }

  public float getCaloriesOut()
  {
    return this.caloriesOut;
  }

  public float getCarbohydrates()
  {
    return this.carbohydrates;
  }

  public float getWeightedCarbohydrates()
  {
    // For example, 30 grams of carbohydrates gives 120.
    return 4.0F * this.carbohydrates;
  }

  public float getFat()
  {
    return this.fat;
  }

  public float getWeightedFat()
  {
    return 9.0F * this.fat;
  }

  public float getProtein()
  {
    return this.protein;
  }

  public float getWeightedProtein()
  {
    // Uses the same factor of 4 as carbohydrates; 50 grams gives 200.
    return 4.0F * this.protein;
  }

  public boolean isCompleted()
  {
    return this.completed;
  }

  /**
   * Parses the stored string on every call and returns a new SimpleDate each time, so callers
   * should not rely on getting the same instance.
   */
  public SimpleDate getDate()
  {
    return SimpleDate.parse(this.date);
  }

  public long getTimeModifiedSec()
  {
    return this.timeModifiedSec;
  }
}
