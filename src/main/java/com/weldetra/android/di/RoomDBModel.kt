/*
 * Hands out the DAOs of whatever GlowDataBase is passed in. Each method reads one DAO property and
 * keeps nothing, so calls may come in any order and may repeat.
 */
package com.weldetra.android.di

import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.NotificationDao
import com.weldetra.android.roomdb.dao.OpkLogDao
import com.weldetra.android.roomdb.dao.PeriodDao
import com.weldetra.android.roomdb.dao.PeriodV2Dao
import com.weldetra.android.roomdb.dao.ReminderDao
import com.weldetra.android.roomdb.dao.ReminderV27Dao
import com.weldetra.android.roomdb.dao.StatusHistoryDao
import com.weldetra.android.roomdb.dao.UserDailyTodoDao

/**
 * Dagger module of the Room databases. The provide methods that its factories call hand out the
 * DAOs of the one GlowDataBase.
 */
class RoomDBModel {
  fun provideNotificationDao(database: GlowDataBase): NotificationDao = database.notificationDao

  fun provideOpkLogDao(database: GlowDataBase): OpkLogDao = database.opkLogDao

  fun providePeriodDao(database: GlowDataBase): PeriodDao = database.periodDao

  fun providePeriodV2Dao(database: GlowDataBase): PeriodV2Dao = database.periodV2Dao

  fun provideReminderDao(database: GlowDataBase): ReminderDao = database.reminderDao

  /**
   * ReminderV27Dao and ReminderDao are separate properties of the same database, and each has its
   * own provider.
   */
  fun provideReminderV27Dao(database: GlowDataBase): ReminderV27Dao = database.reminderV27Dao

  fun provideStatusHistoryDao(database: GlowDataBase): StatusHistoryDao = database.statusHistoryDao

  fun provideUserDailyTodoDao(database: GlowDataBase): UserDailyTodoDao = database.todoDao
}
