package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weldetra.android.roomdb.entity.LogItem

/**
 * Room DAO for the log table. Uploaded rows are marked removed and purged later.
 */
@Dao
abstract class LogItemDao {
    /** At most 50 rows not yet removed: one upload batch. */
    @Query("SELECT * FROM log WHERE removed=0 LIMIT 50")
    abstract fun getAll(): List<LogItem>

    @Insert
    abstract fun insert(logItem: LogItem)

    @Update
    abstract fun update(logItem: LogItem)

    @Query("delete from log")
    abstract fun deleteAll()

    @Query("DELETE FROM log WHERE removed != 0")
    abstract fun deleteRemoved()

    @Query("SELECT COUNT(*) FROM log")
    abstract fun count(): Long


    /**
     * Once the table holds more than 1000 rows, the rows already marked removed are purged.
     */
    @Transaction
    open fun trimIfNeeded() {
        val currentRows = count()
        if (currentRows > 1000) {
            deleteRemoved()
        }
    }
}
