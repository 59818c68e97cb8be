package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.weldetra.android.roomdb.entity.UserDailyTodo

/**
 * Room DAO for user_daily_todo.
 */
@Dao
abstract class UserDailyTodoDao {
    /**
     * Uses the default ABORT conflict strategy, so one duplicate fails the whole array.
     */
    @Insert
    abstract fun insertAll(reminders: Array<UserDailyTodo>)

    @Query("delete from user_daily_todo")
    abstract fun deleteAll()

    /**
     * Sorted by the earliest preferred_alarm0 first.
     */
    @Query("select * from user_daily_todo where user_id = :userId order by preferred_alarm0 asc")
    abstract fun getByUser(userId: Long): List<UserDailyTodo>

}
