/*
 * Keeps the status history table: reads by id, start date, status and date, inserts and updates
 * rows, and deletes completed entries. Status 2 rows with an end_date count as completed; status 4
 * rows are looked up by the date range they span.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weldetra.android.roomdb.entity.StatusHistory

@Dao
abstract class StatusHistoryDao {
  @Update
  abstract fun update(logItem: StatusHistory)

  @Query("delete from ${StatusHistory.TABLE_NAME}")
  abstract fun clearHistory()

  @Query("select * from ${StatusHistory.TABLE_NAME} where id = :key")
  abstract fun getByKey(key: String): StatusHistory

  @Query("select * from ${StatusHistory.TABLE_NAME} order by start_date desc")
  abstract fun getHistory(): List<StatusHistory>

  @Insert
  abstract fun insert(logItem: StatusHistory)

  /**
   * Oldest entry by start date; the return type is non-null, so the table must hold a row when
   * this is called.
   */
  @Query("select * from ${StatusHistory.TABLE_NAME} order by start_date asc limit 1")
  abstract fun getFirst(): StatusHistory

  /**
   * This is the newest status-2 entry by start date. The same non-null requirement applies.
   */
  @Query("select * from ${StatusHistory.TABLE_NAME} where status = 2 order by start_date desc limit 1")
  abstract fun getLatest(): StatusHistory

  @Insert
  abstract fun insertAll(logs: Array<StatusHistory>)

  @Query("select * from ${StatusHistory.TABLE_NAME}")
  abstract fun getAll(): List<StatusHistory>

  @Query("Delete from ${StatusHistory.TABLE_NAME}")
  abstract fun deleteAll()

  @Delete
  abstract fun delete(statusHistory: StatusHistory)

  /**
   * Only finished status-2 entries go; a status-2 entry with no end_date stays.
   */
  @Query("delete from ${StatusHistory.TABLE_NAME} where status = 2 and end_date is not null")
  abstract fun deleteCompleted()

  @Query("select * from ${StatusHistory.TABLE_NAME} where status = 2 and end_date is not null order by start_date desc limit 1")
  abstract fun getLatestCompleted(): StatusHistory?

  @Query("select * from ${StatusHistory.TABLE_NAME} where status = 2 and end_date is not null order by start_date desc")
  abstract fun getAllCompleted(): List<StatusHistory>

  @Query("select * from ${StatusHistory.TABLE_NAME} where status in (4, 2) order by start_date desc")
  abstract fun getHistories(): List<StatusHistory>

  /**
   * Both bounds are inclusive and compared as text; a status-4 row with a null end_date never
   * matches, since a comparison with NULL is not true.
   */
  @Query("select * from ${StatusHistory.TABLE_NAME} where status = 4 and start_date <= :date and end_date >= :date limit 1")
  abstract fun findByDate(date: String): StatusHistory?
}
