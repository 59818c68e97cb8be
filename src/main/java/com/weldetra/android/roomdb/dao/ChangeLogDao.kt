package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.weldetra.android.roomdb.entity.ChangeLog

/**
 * Room DAO for the change_log table.
 */
@Dao
abstract class ChangeLogDao {
    @Insert
    abstract fun insert(changeLog: ChangeLog)

    /**
     * Removes the given rows by id (the change logs a push has sent); ids with no row are skipped.
     */
    @Delete
    abstract fun deleteAll(changeLogs: List<ChangeLog>)

    /**
     * Rows come back oldest first by time_modified.
     */
    @Query("select * from change_log order by time_modified asc")
    abstract fun getAll(): List<ChangeLog>

    @Query("delete from change_log")
    abstract fun deleteAll()
}
