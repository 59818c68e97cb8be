/*
 * Only clears the reminder table; it has no reads or writes.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class ReminderDao {
    @Query("delete from reminder")
    abstract fun deleteAll()
}
