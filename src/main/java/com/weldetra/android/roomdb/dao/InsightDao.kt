/*
 * Keeps the insights table: lookups by type, user, key and premium flag, counts, like updates, and
 * replaceAll, which swaps each incoming insight in for the stored rows of its type within one
 * transaction.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.weldetra.android.roomdb.entity.Insight

@Dao
abstract class InsightDao {

  @Query("select * from insights where type = :id")
  abstract fun getByType(id: Long): List<Insight>

  @Query("select * from insights where user_id = :id")
  abstract fun getByUser(id: Long): List<Insight>

  @Query("select * from insights where user_id = :userId and type = :id")
  abstract fun getByKeyAndUser(userId: String, id: Long): List<Insight>

  @Query("select * from insights where user_id = :userId")
  abstract fun getByKey(userId: String): List<Insight>

  @Query("select count(*) from insights where key = :key and type = :type and user_id = :userId")
  abstract fun countByKey(key: String, type: Long, userId: Long): Long

  /**
   * Sets the like fields on every row of the given type and returns how many changed; OR IGNORE
   * skips a row whose change would break a constraint.
   */
  @Query("UPDATE OR IGNORE insights SET like_count = :likeCount, liked = :liked  WHERE type = :type")
  abstract fun update(type: Long, likeCount: Long, liked: Long): Int

  @Insert
  abstract fun insert(insight: Insight)

  @Query("delete from insights where type = :type")
  abstract fun deleteByType(type: Long)

  @Query("delete from insights")
  abstract fun deleteAll()

  @Query("SELECT * FROM insights WHERE is_premium = :premium AND time_created > :since ORDER BY time_created DESC")
  abstract fun getInsights(premium: Int, since: Long): List<Insight>

  @Query("SELECT COUNT(*) FROM insights WHERE is_premium = :premium AND time_created > :since")
  abstract fun countInsights(premium: Int, since: Long): Long

  @Query("SELECT * FROM insights ORDER BY time_created DESC")
  abstract fun loadAll(): List<Insight>

  @Transaction
  open fun replaceAll(insights: Array<Insight>) {
    // Deleting by type before each insert means that of two incoming insights with type 5 only the
    // second remains, while stored rows of types absent from the array stay.
    insights.forEach { insight ->
      deleteByType(insight.type)
      insert(insight)
    }
  }
}
