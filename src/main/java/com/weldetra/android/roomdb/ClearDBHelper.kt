/*
 * Gathers fifteen data-access dependencies, three repositories and twelve DAOs, into one holder
 * that can be built once and passed around as a unit. It declares no methods and no state of its
 * own, and every field is a public, read-only constructor value.
 */
package com.weldetra.android.roomdb

import com.weldetra.android.roomdb.dao.AppointmentDao
import com.weldetra.android.roomdb.dao.ChangeLogDao
import com.weldetra.android.roomdb.dao.DailyTaskDao
import com.weldetra.android.roomdb.dao.InsightDao
import com.weldetra.android.roomdb.dao.NotificationDao
import com.weldetra.android.roomdb.dao.NutritionDao
import com.weldetra.android.roomdb.dao.OpkLogDao
import com.weldetra.android.roomdb.dao.PeriodDao
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.dao.ReminderDao
import com.weldetra.android.roomdb.dao.ReminderV27Dao
import com.weldetra.android.roomdb.dao.UserDailyTodoDao

/**
 * Both reminder DAO versions and both period DAO versions are held side by side, so code given
 * this holder can reach either version of each.
 */
class ClearDBHelper(
  val dailyLogRepository: DailyLogRepository,
  val medicalLogRepository: MedicalLogRepository,
  val notificationDao: NotificationDao,
  val userDailyTodoDao: UserDailyTodoDao,
  val dailyTaskDao: DailyTaskDao,
  val insightDao: InsightDao,
  val nutritionDao: NutritionDao,
  val reminderDao: ReminderDao,
  val reminderV27Dao: ReminderV27Dao,
  val appointmentDao: AppointmentDao,
  val statusHistoryRepository: StatusHistoryRepository,
  val periodDao: PeriodDao,
  val periodV2Dao: PeriodV2Dao,
  val changeLogDao: ChangeLogDao,
  val opkLogDao: OpkLogDao,
)
