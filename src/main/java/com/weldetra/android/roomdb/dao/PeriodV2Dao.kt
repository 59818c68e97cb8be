package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.SimpleDateConverter
import com.weldetra.android.roomdb.entity.ChangeLog
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.data.SimpleDate
import com.google.gson.GsonBuilder

/**
 * Room DAO for period_v2. The database is passed in so this DAO can reach the change log DAO.
 */
@Dao
abstract class PeriodV2Dao(database: GlowDataBase) {
  @Insert
  abstract fun insert(p: PeriodV2)

  @Query("select * from period_v2 order by date ASC")
  abstract fun getAllOrdered(): List<PeriodV2>

  @Query("select * from period_v2 order by date")
  abstract fun getAll(): List<PeriodV2>

  @Query("delete from period_v2")
  abstract fun deleteAll()

  /**
   * Dates are stored as their yyyy/MM/dd text (SimpleDateConverter), which sorts like the dates, so
   * they are compared to the bounds as text.
   */
  @Query("select * from period_v2 where date between :first and :second order by date asc")
  abstract fun getInRange(first: SimpleDate, second: SimpleDate): List<PeriodV2>

  @Update
  abstract fun update(period: PeriodV2): Int

  val changeLogDao: ChangeLogDao = database.changeLogDao

  /* Updates each period or inserts it if it does not exist yet.
   * When isMember is set, every saved period is also logged into the change_log table.
   * */
  @Transaction
  open fun saveAll(periods : List<PeriodV2>, isMember : Boolean) {
    // The Gson instance is built once per call and reused for every change-log entry.
    val gson = GsonBuilder().registerTypeAdapter(SimpleDate::class.java, SimpleDateConverter.SimpleDateSerializer()).create()
    periods.forEach { period ->
      val rowsUpdated = update(period)
      // The period is inserted only if the primary-key update changed no rows.
      if (rowsUpdated <= 0) {
        insert(period)
      }

      // One change-log entry is written per period, keyed by its date string, with the full period
      // serialized as JSON.
      if (isMember) {
        changeLogDao.insert(
          ChangeLog.create(
            "period",
            period.date.toString(),
            gson.toJson(period)
          )
        )
      }
    }
  }

  /**
   * Every period in the range gets status 0 and is saved with change-log entries. An empty range
   * writes nothing.
   */
  @Transaction
  open fun clearStatusInRange(from: SimpleDate, to: SimpleDate) {
    val periods = getInRange(from, to)
    periods.forEach { p ->
      p.status = 0
    }
    saveAll(periods, true)
  }
}
