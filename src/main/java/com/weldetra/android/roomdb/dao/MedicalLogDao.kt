package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldetra.android.roomdb.entity.MedicalLog
import com.weldetra.android.trion.data.SimpleDate

/**
 * Room DAO for the logs table, read as medical logs.
 */
@Dao
abstract class MedicalLogDao {

  /**
   * Rows with an empty date string are excluded before the distinct, ordered list is built.
   */
  @Query(
    "Select distinct date from logs " +
        "where user_id = :userId" +
        " and conception_state = 0 " +
        "and date != ''" +
        " order by date"
  )
  abstract fun getDates(userId: Long): List<SimpleDate>

  /**
   * Both bounds are inclusive.
   */
  @Query("select * from logs where date between :fromDate and :toDate")
  abstract fun getRange(fromDate: Long, toDate: Long): List<MedicalLog>

  @Query("select * from logs where date = :date and user_id = :userId and conception_state = :pregnancyState")
  abstract fun getByKey(date: String, userId: String, pregnancyState: Long): MedicalLog

  @Query("Delete from logs")
  abstract fun deleteAll()

  /**
   * With ABORT, a conflicting row fails the insert and rolls back the whole array.
   */
  @Insert(onConflict = OnConflictStrategy.ABORT)
  abstract fun insertAll(medicalLogs: Array<MedicalLog>)
}
