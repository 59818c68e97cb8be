package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OvulationLog
import com.weldetra.android.roomdb.entity.PregnancyTestLog
import com.weldetra.android.roomdb.views.MeditationLog
import com.weldetra.android.trion.data.SimpleDate

/**
 * Dates are bound as strings, so range filters compare text. This depends on date.toString()
 * producing values that sort in date order.
 */
@Dao
abstract class DailyLogDao {

  @Query("select * from daily_log where user_id = :userId and date = :datetext")
  abstract fun getLogsByDate(datetext: String, userId: Long): List<DailyLog>

  /**
   * Both bounds are inclusive.
   */
  @Query(
    "select * from daily_log where user_id = :userId and "
        + "date >= :firstdate and date <= :seconddate order by date asc"
  )
  abstract fun getRecentLogs(
    userId: Long,
    firstdate: String,
    seconddate: String
  ): List<DailyLog>

  /**
   * Only the lower bound is applied. The end argument is not used by the query.
   */
  @Query("select * from daily_log where user_id = :userId and date >= :start order by date")
  abstract fun getLogsSince(userId: Long, start: String, end: String): List<DailyLog>

  @Query("select * from daily_log where user_id = :userId")
  abstract fun getAllLogs(userId: Long): List<DailyLog>

  @Query("select * from daily_log where user_id = :userId order by date")
  abstract fun getDailyLogs(userId: Long): List<DailyLog>

  @Query("select * from daily_log where user_id = :userId order by date desc")
  abstract fun getLogsNewestFirst(userId: Long): List<DailyLog>

  /**
   * BETWEEN includes both start and end.
   */
  @Query("select * from daily_log where user_id = :userId and (date between :start and :end) order by date")
  abstract fun getLogsWithin(userId: Long, start: String, end: String): List<DailyLog>

  /**
   * Only rows on or before date are returned. The end argument is not used.
   */
  @Query("select * from daily_log where user_id = :userId and (date <= :date) order by date")
  abstract fun getLogsBefore(userId: Long, date: String, end: String): List<DailyLog>

  @Query("select * from daily_log where user_id = :userId and (date >= :start and date <= :end) order by date")
  abstract fun getLogsUntil(userId: Long, start: String, end: String): List<DailyLog>

  /**
   * Only five columns are selected, so the other DailyLog fields come back at their defaults.
   */
  @Query("select date,basal_temperature,phase_cycle_day,temperature_cycle_day,daynote_feeling from daily_log where user_id = :userId and (date >= :start and date <= :end)")
  abstract fun getRangeLogs(userId: Long, start: String, end: String): List<DailyLog>

  /** use the following method to get daily logs between a date range and sort in ascending order **/
  @Query("select * from daily_log where user_id = :userId and (date >= :start and date <= :end) order by date asc")
  abstract fun getLogs(userId: Long, start: String, end: String): List<DailyLog>

  @Query("select * from daily_log where user_id = :userId")
  abstract fun getUserLogs(userId: Long): List<DailyLog>

  @Update
  abstract fun update(dailyLog: DailyLog): Int

  @Insert
  abstract fun insert(dailyLog: DailyLog): Long

  /**
   * The lookup and the write run in one transaction, so nothing else can insert a row for the same
   * date in between.
   */
  @Transaction
  open fun upsert(dailyLog: DailyLog): DailyLog? {
    // The timestamp is stored in seconds, for example 1700000000123 ms becomes 1700000000.
    dailyLog.timeModified = System.currentTimeMillis() / 1000
    val dateString = dailyLog.date.toString()
    // Only the first match for this user and date is used.
    val log = getLogsByDate(dateString, dailyLog.userId).getOrNull(0)
    if (log != null) {
      // A pollId of 0 is treated as unset, so the stored value is kept.
      if (dailyLog.pollId == 0L) {
        dailyLog.pollId = log.pollId
      }
      update(dailyLog)
    } else {
      insert(dailyLog)
    }
    // Returns the row as it was before the write, or null if a new row was inserted.
    return log
  }

  /**
   * Wrapping the loop in a transaction makes the batch all-or-nothing.
   */
  @Transaction
  open fun upsertAll(logs: Array<DailyLog>) {
    logs.forEach { upsert(it) }
  }

  @Query("delete from daily_log")
  abstract fun deleteAll()

  /**
   * Minutes are added to the day's existing total. If there is no log for that date, an empty log
   * is created with these minutes.
   */
  @Transaction
  open fun addMeditation(userId: Long, date: SimpleDate, mins: Int) {
    val dateString = date.toString()
    val log = getLogsByDate(dateString, userId).getOrNull(0)
    if (log == null) {
      val newLog = DailyLog.CREATOR.createEmptyLog(date, userId).apply {
        meditation = mins
      }
      insert(newLog)
    } else {
      // For example, 10 stored minutes plus mins = 5 saves 15.
      log.meditation += mins
      update(log)
    }
  }

  /**
   * The time column is multiplied by 60. Only rows with time above 0 are returned.
   */
  @Query("select (time)*60 as time, type from daily_log where user_id = :userId and time > 0")
  abstract fun getMeditationLogs(userId: Long): List<MeditationLog>

  /**
   * if is a Kotlin keyword, so the parameter is escaped with backticks. Room still binds it by the
   * name :if.
   */
  @Query("select date, type from daily_log where user_id = :userId and date >= :if and date <= :then and type > 0")
  abstract fun getOvulationLogs(userId: Long, `if`: String, then: String): List<OvulationLog>

  @Query("select date, pregnancy_test from daily_log where user_id = :userId and date >= :if and date <= :then and pregnancy_test > 0")
  abstract fun getPregnancyTestLogs(userId: Long, `if`: String, then: String): List<PregnancyTestLog>
}
