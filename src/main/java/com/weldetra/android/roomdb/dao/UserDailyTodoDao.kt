package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldetra.android.roomdb.entity.UserDailyTodo

/**
 * Room DAO for user_daily_todo.
 */
@Dao
abstract class UserDailyTodoDao {
    /**
     * Replaces a row whose date conflicts, so pulling the same date twice keeps the latest values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(reminders: Array<UserDailyTodo>)

    @Query("delete from user_daily_todo")
    abstract fun deleteAll()

    /**
     * The rows modified at or after the given time (seconds), e.g. the last sync time.
     */
    @Query("select * from user_daily_todo where time_modified >= :timeModified")
    abstract fun getByUser(timeModified: Long): List<UserDailyTodo>

}
