/*
 * Reads and writes OPK logs by date or date range, and saveAll updates each log by primary key,
 * inserting it when no row changed, all in one transaction.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weldetra.android.roomdb.entity.OpkLog

/**
 * Data Access Object for the opk_log table.
 */
@Dao
abstract class OpkLogDao {

    @Query("SELECT * FROM opk_log_v1")
    abstract fun getAll(): List<OpkLog>

    @Query("SELECT * FROM opk_log_v1 WHERE date = :date")
    abstract fun getByDate(date: Long): List<OpkLog>

    /**
     * BETWEEN includes both bounds, so logs on date and on until themselves match.
     */
    @Query("SELECT * FROM opk_log_v1 WHERE date BETWEEN :date AND :until")
    abstract fun getRange(date: Long, until: Long): List<OpkLog>

    @Update
    abstract fun update(opkLog: OpkLog): Int

    @Insert
    abstract fun insert(opkLog: OpkLog)

    @Query("DELETE FROM opk_log_v1 WHERE date = :date")
    abstract fun deleteByDate(date: Long)

    @Query("DELETE FROM opk_log_v1")
    abstract fun deleteAll()

    @Query("DELETE FROM opk_log WHERE user_id = :userId")
    abstract fun deleteByUserId(userId: Long)

    @Transaction
    open fun saveAll(opkLogs: List<OpkLog>) {
        opkLogs.forEach { log ->
            val result = update(log)
            // update returns 0 when no row has the log's primary key, which marks the log as new.
            if (result <= 0) {
                insert(log)
            }
        }
    }
}
