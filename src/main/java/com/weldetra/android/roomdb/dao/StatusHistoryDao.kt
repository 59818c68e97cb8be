package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weldetra.android.roomdb.entity.StatusHistory

/**
 * Room DAO for the status history table.
 */
@Dao
abstract class StatusHistoryDao {
  @Update
  abstract fun update(logItem: StatusHistory)

  @Query("delete from ${StatusHistory.TABLE_NAME}")
  abstract fun clearHistory()

  @Query("select * from ${StatusHistory.TABLE_NAME} where id = :key")
  abstract fun getByKey(key: String): StatusHistory

  @Query("select * from ${StatusHistory.TABLE_NAME} order by date desc")
  abstract fun getHistory(): List<StatusHistory>

  @Insert
  abstract fun insert(logItem: StatusHistory)

  /**
   * This is the oldest entry by date. The return type is non-null, so the caller must make sure
   * the table is not empty.
   */
  @Query("select * from ${StatusHistory.TABLE_NAME} order by date asc limit 1")
  abstract fun getFirst(): StatusHistory

  /**
   * This is the newest entry by date. The same non-null requirement applies.
   */
  @Query("select * from ${StatusHistory.TABLE_NAME} order by date desc limit 1")
  abstract fun getLatest(): StatusHistory

  @Insert
  abstract fun insertAll(logs: Array<StatusHistory>)

  @Query("select * from ${StatusHistory.TABLE_NAME}")
  abstract fun getAll(): List<StatusHistory>

  @Query("Delete from ${StatusHistory.TABLE_NAME}")
  abstract fun deleteAll()

  @Delete
  abstract fun delete(statusHistory: StatusHistory)
}
