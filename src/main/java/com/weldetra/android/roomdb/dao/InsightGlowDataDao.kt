package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Query
import com.weldetra.android.roomdb.entity.InsightGlowData

/**
 * The filters join with OR, so a row is returned if any single condition matches. Parameters that
 * do not appear in the SQL are ignored.
 */
@Dao
abstract class InsightGlowDataDao {

  @Query("select * from glow_data where category = :category or active = :active or source = :source")
  abstract fun queryByFlags(
    category: String,
    active: Int,
    source: String,
    prio1: Int,
    prio2: String
  ): List<InsightGlowData>

  @Query("select * from glow_data where category = :category or (active = :active or source = :source)")
  abstract fun queryByKeys(
    category: String,
    active: String,
    source: Int,
    prio1: String
  ): List<InsightGlowData>

  /**
   * AND binds tighter than OR. This reads as (prio2 = :prio1 and category = :category) or active =
   * :active.
   */
  @Query("select * from glow_data where prio2 = :prio1 and category = :category or active = :active")
  abstract fun queryByCategory(
    prio1: Int,
    category: String,
    active: Int,
    source: String
  ): List<InsightGlowData>

  @Query("select * from glow_data where active = :active or (source = :source or category = :category)")
  abstract fun queryByNameAndTag(
    active: String,
    source: String,
    category: Int
  ): List<InsightGlowData>

  /**
   * This reads as (active = :active and prio1 = :prio1) or source = :source.
   */
  @Query("select * from glow_data where active = :active and prio1 = :prio1 or source = :source")
  abstract fun queryByCode(
    active: Int,
    prio1: Int,
    source: String
  ): List<InsightGlowData>

  companion object
}
