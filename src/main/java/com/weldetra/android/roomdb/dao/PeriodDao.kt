/*
 * Reads every row of the period table and clears it.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Query
import com.weldetra.android.roomdb.entity.Period

@Dao
abstract class PeriodDao {
    @Query("select * from period")
    abstract fun getAll(): List<Period>

    @Query("delete from period")
    abstract fun deleteAll()
}
