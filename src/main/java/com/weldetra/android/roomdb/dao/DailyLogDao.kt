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

  @Query("SELECT * FROM daily_log_v2 WHERE date = :datetext AND user_id= :userId LIMIT 1")
  abstract fun getLogsByDate(datetext: String, userId: Long): List<DailyLog>

  /**
   * Both bounds are inclusive.
   */
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND date>= :from AND date<= :to ORDER BY date ASC")
  abstract fun getRecentLogs(userId: Long, from: String, to: String): List<DailyLog>

  /**
   * The days in the range (both bounds inclusive) with intercourse of kind 1, 2 or 5 logged.
   */
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND (intercourse& 0xf = 1 OR intercourse& 0xf = 2 OR intercourse& 0xf = 5) AND date>= :from AND date<= :to ORDER BY date ASC")
  abstract fun getLogsSince(userId: Long, from: String, to: String): List<DailyLog>

  /**
   * The days in the range with intercourse of kind 2 or 5 logged.
   */
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND (intercourse& 0xf = 2 OR intercourse& 0xf = 5) AND date>= :from AND date<= :to ORDER BY date ASC")
  abstract fun getLogsBefore(userId: Long, from: String, to: String): List<DailyLog>

  /**
   * The latest day in the range with one of the intercourse position bits (256, 512, 1024, 2048)
   * set; at most one row.
   */
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND (intercourse& 256 > 0 OR intercourse& 1024 > 0 OR intercourse& 512 > 0 OR intercourse& 2048 > 0) AND date>= :from AND date<= :to ORDER BY date DESC LIMIT 1")
  abstract fun getLatestIntercourseLogs(userId: Long, from: String, to: String): List<DailyLog>

  /**
   * The days in the range with a period flow logged.
   */
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND period_flow!=0 AND date>= :from AND date<= :to ORDER BY date ASC")
  abstract fun getLogsFrom(userId: Long, from: String, to: String): List<DailyLog>

  /**
   * Only the days with a stress level logged.
   */
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND stress_level!=0")
  abstract fun getAllLogs(userId: Long): List<DailyLog>

  /**
   * Only the days with a physical or emotional symptom logged.
   */
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND (physical_symptom_1!=0 OR physical_symptom_2!=0 OR physical_symptom_extra_1!=0 OR physical_symptom_extra_2!=0 OR emotional_symptom_1!=0 OR emotional_symptom_2!=0 OR emotional_symptom_extra_1!=0 OR emotional_symptom_extra_2!=0)")
  abstract fun getDailyLogs(userId: Long): List<DailyLog>

  /**
   * The days in the range (both bounds inclusive) with a physical or emotional symptom logged.
   */
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND (physical_symptom_1!=0 OR physical_symptom_2!=0 OR physical_symptom_extra_1!=0 OR physical_symptom_extra_2!=0 OR emotional_symptom_1!=0 OR emotional_symptom_2!=0 OR emotional_symptom_extra_1!=0 OR emotional_symptom_extra_2!=0) AND date>= :from AND date<= :to ORDER BY date ASC")
  abstract fun getLogsWithin(userId: Long, from: String, to: String): List<DailyLog>

  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND date>= :start AND date<= :end ORDER BY date ASC")
  abstract fun getLogsUntil(userId: Long, start: String, end: String): List<DailyLog>

  /**
   * The days in the range with cervical mucus logged beyond the lowest values (above 2, and not
   * 1280).
   */
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND cervical_mucus> 2 AND cervical_mucus!= 1280 AND date>= :from AND date<= :to ORDER BY date ASC")
  abstract fun getRangeLogs(userId: Long, from: String, to: String): List<DailyLog>

  /** use the following method to get daily logs between a date range and sort in ascending order **/
  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId AND date>= :start AND date<= :end ORDER BY date ASC")
  abstract fun getLogs(userId: Long, start: String, end: String): List<DailyLog>

  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId")
  abstract fun getLogs(userId: Long): List<DailyLog>

  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId")
  abstract fun getLogsForUser(userId: Long): List<DailyLog>

  @Query("SELECT * FROM daily_log_v2 WHERE user_id= :userId")
  abstract fun getUserLogs(userId: Long): List<DailyLog>

  /**
   * The user's logs in the range (both bounds inclusive) that hold an ovulation test.
   */
  fun getLogsWithOvulationResult(start: SimpleDate, end: SimpleDate, userId: String): List<DailyLog> =
    getRecentLogs(if (userId.isEmpty()) 0 else userId.toLong(), start.toString(), end.toString())
      .filter { it.ovulationTest > 0 }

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

  @Query("DELETE FROM daily_log_v2")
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
   * Only the days with meditation minutes above 0, newest first.
   */
  @Query("SELECT date,meditation FROM daily_log_v2 WHERE user_id= :userId AND meditation> 0 ORDER BY date DESC")
  abstract fun getMeditationLogs(userId: Long): List<MeditationLog>

  /**
   * if is a Kotlin keyword, so the parameter is escaped with backticks. Room still binds it by the
   * name :if.
   */
  @Query("SELECT date, ovulation_test FROM daily_log_v2 WHERE user_id= :userId AND date>= :if AND date<= :then AND ovulation_test > 0 ORDER BY date ASC")
  abstract fun getOvulationLogs(userId: Long, `if`: String, then: String): List<OvulationLog>

  @Query("SELECT date, pregnancy_test FROM daily_log_v2 WHERE user_id= :userId AND date>= :if AND date<= :then AND pregnancy_test > 0 ORDER BY date ASC")
  abstract fun getPregnancyTestLogs(userId: Long, `if`: String, then: String): List<PregnancyTestLog>
}
