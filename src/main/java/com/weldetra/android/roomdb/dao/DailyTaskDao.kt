/*
 * Reads daily tasks created strictly after a given time and clears the daily_task table.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Query
import com.weldetra.android.roomdb.entity.DailyTask

@Dao
abstract class DailyTaskDao {
    @Query("select * from daily_task where timeCreated > :timeCreated")
    abstract fun getTasks(timeCreated: Long): List<DailyTask>

    @Query("delete from daily_task")
    abstract fun deleteAll()

}
