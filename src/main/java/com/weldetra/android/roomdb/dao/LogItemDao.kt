package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weldetra.android.roomdb.entity.LogItem

/**
 * Room DAO for the logs table. The newest rows come first by id.
 */
@Dao
abstract class LogItemDao {
    @Query("select * from logs order by id desc")
    abstract fun getAll(): List<LogItem>

    @Insert
    abstract fun insert(logItem: LogItem)

    @Update
    abstract fun update(logItem: LogItem)

    @Query("delete from logs")
    abstract fun deleteAll()

    @Query("select count(*) from logs")
    abstract fun count(): Long


    /**
     * Trimming is all or nothing. Once the count goes past 1000, every row is removed, not just
     * the oldest.
     */
    fun trimIfNeeded() {
        val currentRows = count()
        // When row count exceeds a 1000 we delete them
        if (currentRows > 1000) {
            deleteAll()
        }
    }
}
