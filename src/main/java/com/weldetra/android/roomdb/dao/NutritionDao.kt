/*
 * Writes nutrition rows for dates: saveDailySummary builds a fresh row from meal and exercise
 * summaries and updates or inserts it depending on whether the date is already stored, while
 * updateCaloriesOut changes only caloriesOut on the stored row or creates one.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weldetra.android.connection.MfpExercise
import com.weldetra.android.connection.MfpMeal
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.roomdb.entity.Nutrition
import com.weldetra.android.trion.data.SimpleDate

/**
 * Database access object for {@link com.weldetra.android.roomdb.entity.Nutrition} class
 */
@Dao
abstract class NutritionDao {
  @Insert
  abstract fun insert(logItem: Nutrition)

  @Query("delete from ${Nutrition.TABLE_NAME}")
  abstract fun deleteAll()

  @Update
  abstract fun update(logItem: Nutrition)

  @Query("select count(*) from ${Nutrition.TABLE_NAME} where date = :date")
  abstract fun countByDate(date: String): Long

  /**
   * Yields null when the table is empty, since max over no rows is NULL.
   */
  @Query("select max(date) from nutrition")
  abstract fun getLatestDate(): SimpleDate?

  @Query("select * from ${Nutrition.TABLE_NAME} where date = :date")
  abstract fun getByDate(date: String): Nutrition?

  @Query("select * from ${Nutrition.TABLE_NAME} where date >= :date")
  abstract fun getDates(date: String): List<SimpleDate?>

  @Query("select * from ${Nutrition.TABLE_NAME} where date >= :date order by date")
  abstract fun getAllByDate(date: String): List<Nutrition>

  /**
   * Saves the supplied meal and exercise summary to DB,
   * marking the day as `completed` if the date is in past.
   */
  @Transaction
  open fun saveDailySummary(date: SimpleDate, mfpMeal: MfpMeal?, mfpExercise: MfpExercise?) {
    // With neither summary there is nothing to write, so no row is touched.
    if (mfpMeal == null && mfpExercise == null) return

    // The row is built fresh, so a part not supplied keeps the Nutrition default rather than the
    // stored value once update writes every column.
    val newNutrition = Nutrition().apply {
      if (mfpMeal != null) {
        caloriesIn = mfpMeal.getEnergyConsumed()
        carbohydrates = mfpMeal.getCarbohydrates()
        fat = mfpMeal.getFat()
        protein = mfpMeal.getProtein()
      }
      if (mfpExercise != null) {
        caloriesOut = mfpExercise.calories.toFloat()
      }
      timeModifiedSec = TimeUtil.currentTimeSeconds()
      this.date = date.toString()
    }

    val today = SimpleDate.now()
    // Only past days are completed: a date of yesterday sets isCompleted, today's date does not.
    if (date < today) {
      newNutrition.isCompleted = true
    }

    val countByDate = countByDate(date.toString())
    if (countByDate > 0) {
      update(newNutrition)
    } else {
      insert(newNutrition)
    }
  }

  /**
   * Updates calories out value for the supplied [date]
   *
   * @param date string which will be same supplied during data sync
   */
  @Transaction
  open fun updateCaloriesOut(date: String, caloriesOut: Float) {
    // Unlike saveDailySummary, the stored row is edited here, so its other values are kept.
    val existingNutrition = getByDate(date)
    if (existingNutrition != null) {
      existingNutrition.caloriesOut = caloriesOut
      update(existingNutrition)
    } else {
      // With no row for the date, the new row holds only the date and caloriesOut.
      insert(Nutrition().apply {
        this.date = date
        this.caloriesOut = caloriesOut
      })
    }
  }
}
