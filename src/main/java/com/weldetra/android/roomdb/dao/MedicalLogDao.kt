package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weldetra.android.roomdb.entity.MedicalLog
import com.weldetra.android.trion.data.SimpleDate

/**
 * Room DAO for the medical_log_v2 table.
 */
@Dao
abstract class MedicalLogDao {

  /**
   * The dates with a taken medication (a "Medication:" key holding 1) for the user.
   */
  @Query("select date from medical_log_v2 where data_value not null and data_value = 1 and data_key like 'Medication:%' and user_id = :userId")
  abstract fun getMedicationDates(userId: Long): List<SimpleDate>

  @Query("select * from medical_log_v2 where date = :date and data_key = :key and user_id = :userId limit 1")
  abstract fun getMedicalLog(date: String, key: String?, userId: Long): MedicalLog?

  /**
   * The bound is inclusive.
   */
  @Query("select * from medical_log_v2 where time_modified >= :timeModified and user_id = :userId")
  abstract fun getLogsModifiedSince(timeModified: Long, userId: Long): List<MedicalLog>

  @Query("Delete from medical_log_v2")
  abstract fun deleteAll()

  /**
   * With REPLACE, a row with the same key is overwritten, so inserting a log twice keeps the later one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(medicalLogs: Array<MedicalLog>)
}
