/*
 * Declares the app's Room database as an abstract class that exposes one DAO per table group as
 * abstract properties. A concrete subclass supplies their implementations. Repositories such as
 * DailyLogRepository receive a DAO taken from here instead of querying the database directly.
 */
package com.weldetra.android.roomdb

import androidx.room.RoomDatabase
import com.weldetra.android.roomdb.dao.AppointmentDao
import com.weldetra.android.roomdb.dao.ChangeLogDao
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.roomdb.dao.DailyTaskDao
import com.weldetra.android.roomdb.dao.InsightDao
import com.weldetra.android.roomdb.dao.LogItemDao
import com.weldetra.android.roomdb.dao.MedicalLogDao
import com.weldetra.android.roomdb.dao.NotificationDao
import com.weldetra.android.roomdb.dao.NutritionDao
import com.weldetra.android.roomdb.dao.OpkLogDao
import com.weldetra.android.roomdb.dao.PeriodDao
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.dao.ReminderDao
import com.weldetra.android.roomdb.dao.ReminderV27Dao
import com.weldetra.android.roomdb.dao.StatusHistoryDao
import com.weldetra.android.roomdb.dao.UserDailyTodoDao

abstract class GlowDataBase : RoomDatabase() {
  /**
   * The DAO that DailyLogRepository reads daily logs from and upserts them through.
   */
  abstract val dailyLogDao: DailyLogDao
  abstract val reminderDao: ReminderDao
  abstract val appointmentDao: AppointmentDao
  abstract val todoDao: UserDailyTodoDao
  abstract val opkLogDao: OpkLogDao
  abstract val medicalLogDao: MedicalLogDao
  abstract val periodDao: PeriodDao
  abstract val dailyTaskDao: DailyTaskDao
  abstract val logItemDao: LogItemDao
  abstract val nutritionDao: NutritionDao
  abstract val changeLogDao: ChangeLogDao
  abstract val insightDao: InsightDao
  abstract val notificationDao: NotificationDao
  abstract val periodV2Dao: PeriodV2Dao
  abstract val reminderV27Dao: ReminderV27Dao
  abstract val statusHistoryDao: StatusHistoryDao

  /**
   * Kept empty so that other code can attach extension members to GlowDataBase.Companion.
   */
  companion object
}
