package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Query
import com.weldetra.android.roomdb.entity.InsightGlowData

/**
 * Reads the InsightGlowData table. Every filter must match (they join with AND), and a row's age
 * band, age_min to age_max inclusive, must contain the given age.
 */
@Dao
abstract class InsightGlowDataDao {

  @Query("SELECT * FROM InsightGlowData WHERE data_point = :dataPoint AND cd = :cd AND cycle_buddies = :cycleBuddies AND age_min <= :age AND age_max >= :age AND purpose = :purpose")
  abstract fun queryByCycleDay(
    dataPoint: String,
    cd: Int,
    cycleBuddies: String,
    age: Int,
    purpose: String
  ): List<InsightGlowData>

  @Query("SELECT * FROM InsightGlowData WHERE data_point = :dataPoint AND cycle_buddies = :cycleBuddies AND age_min <= :age AND age_max >= :age AND purpose = :purpose")
  abstract fun queryByKey(
    dataPoint: String,
    cycleBuddies: String,
    age: Int,
    purpose: String
  ): List<InsightGlowData>

  /**
   * The data point is always "stress".
   */
  @Query("SELECT * FROM InsightGlowData WHERE data_point = 'stress' AND cd = :cd AND cycle_buddies = :cycleBuddies AND age_min <= :age AND age_max >= :age AND purpose = :purpose")
  abstract fun queryStressData(
    cd: Int,
    cycleBuddies: String,
    age: Int,
    purpose: String
  ): List<InsightGlowData>

  @Query("SELECT * FROM InsightGlowData WHERE data_point = :dataPoint AND cycle_buddies = :cycleBuddies AND age_min <= :age AND age_max >= :age")
  abstract fun queryByNameAndTag(
    dataPoint: String,
    cycleBuddies: String,
    age: Int
  ): List<InsightGlowData>

  /**
   * The data point is always "average_logged_sex_days".
   */
  @Query("SELECT * FROM InsightGlowData WHERE data_point = 'average_logged_sex_days' AND month = :month AND age_min <= :age AND age_max >= :age AND purpose = :purpose")
  abstract fun queryByMonth(
    month: Int,
    age: Int,
    purpose: String
  ): List<InsightGlowData>

  companion object
}
