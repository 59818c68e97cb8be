/*
 * Builds a Pusher for dependency injection. The constructor only stores one provider per
 * dependency; each get call asks every provider for a value, constructs the Pusher with the
 * context, then fills the remaining fields one by one before returning it. Only the context
 * reaches the Pusher's constructor, so every other collaborator is absent while that constructor
 * runs. Each get call yields a separate Pusher, while sharing of the dependencies themselves is up
 * to the providers passed in.
 */
package com.weldetra.android.sync;

import android.content.Context;

import com.weldetra.android.model.UserManager;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.MedicalLogRepository;
import com.weldetra.android.roomdb.StatusHistoryRepository;
import com.weldetra.android.roomdb.dao.ChangeLogDao;
import com.weldetra.android.roomdb.dao.DailyLogDao;
import com.weldetra.android.roomdb.dao.DailyTaskDao;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.roomdb.dao.NotificationDao;
import com.weldetra.android.roomdb.dao.OpkLogDao;
import com.weldetra.android.roomdb.dao.PeriodDao;
import com.weldetra.android.roomdb.dao.PeriodV2Dao;
import com.weldetra.android.roomdb.dao.ReminderV27Dao;
import com.weldetra.android.roomdb.dao.UserDailyTodoDao;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast the result to
 * Pusher.
 */
public final class Pusher_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<UserDailyTodoDao> userDailyTodoDaoProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<NotificationDao> notificationDaoProvider;

  public final Provider<ReminderV27Dao> reminderV27DaoProvider;

  public final Provider<DailyLogDao> dailyLogDaoProvider;

  public final Provider<PeriodDao> periodDaoProvider;

  public final Provider<PeriodV2Dao> periodV2DaoProvider;

  public final Provider<ChangeLogDao> changeLogDaoProvider;

  public final Provider<DailyTaskDao> dailyTaskDaoProvider;

  public final Provider<InsightDao> insightDaoProvider;

  public final Provider<MedicalLogRepository> medicalLogRepositoryProvider;

  public final Provider<StatusHistoryRepository> statusHistoryRepositoryProvider;

  public final Provider<OpkLogDao> opkLogDaoProvider;

  /**
   * Stores the fifteen providers without calling any of them, so no dependency is created until
   * get runs.
   */
  public Pusher_Factory(Provider<Context> contextProvider,
      Provider<UserDailyTodoDao> userDailyTodoDaoProvider, Provider<UserService> userServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<NotificationDao> notificationDaoProvider,
      Provider<ReminderV27Dao> reminderV27DaoProvider, Provider<DailyLogDao> dailyLogDaoProvider,
      Provider<PeriodDao> periodDaoProvider, Provider<PeriodV2Dao> periodV2DaoProvider,
      Provider<ChangeLogDao> changeLogDaoProvider, Provider<DailyTaskDao> dailyTaskDaoProvider,
      Provider<InsightDao> insightDaoProvider, Provider<MedicalLogRepository> medicalLogRepositoryProvider,
      Provider<StatusHistoryRepository> statusHistoryRepositoryProvider, Provider<OpkLogDao> opkLogDaoProvider) {
    this.contextProvider = contextProvider;
    this.userDailyTodoDaoProvider = userDailyTodoDaoProvider;
    this.userServiceProvider = userServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.reminderV27DaoProvider = reminderV27DaoProvider;
    this.dailyLogDaoProvider = dailyLogDaoProvider;
    this.periodDaoProvider = periodDaoProvider;
    this.periodV2DaoProvider = periodV2DaoProvider;
    this.changeLogDaoProvider = changeLogDaoProvider;
    this.dailyTaskDaoProvider = dailyTaskDaoProvider;
    this.insightDaoProvider = insightDaoProvider;
    this.medicalLogRepositoryProvider = medicalLogRepositoryProvider;
    this.statusHistoryRepositoryProvider = statusHistoryRepositoryProvider;
    this.opkLogDaoProvider = opkLogDaoProvider;
  }

  @Override
  public final Object get() {
    // The context goes through the constructor and the rest are assigned afterwards, so any Pusher
    // code run from its constructor sees those fields as null.
    Pusher pusher = new Pusher(this.contextProvider.get());
    pusher.userDailyTodoDao = this.userDailyTodoDaoProvider.get();
    pusher.userService = this.userServiceProvider.get();
    pusher.userManager = this.userManagerProvider.get();
    pusher.notificationDao = this.notificationDaoProvider.get();
    // The Pusher field is named reminderDao but is filled from the ReminderV27Dao provider.
    pusher.reminderDao = this.reminderV27DaoProvider.get();
    pusher.dailyLogDao = this.dailyLogDaoProvider.get();
    pusher.periodDao = this.periodDaoProvider.get();
    // Pusher receives both the PeriodDao and the PeriodV2Dao side by side.
    pusher.periodV2Dao = this.periodV2DaoProvider.get();
    pusher.changeLogDao = this.changeLogDaoProvider.get();
    pusher.dailyTaskDao = this.dailyTaskDaoProvider.get();
    pusher.insightDao = this.insightDaoProvider.get();
    pusher.medicalLogRepository = this.medicalLogRepositoryProvider.get();
    pusher.statusHistoryRepository = this.statusHistoryRepositoryProvider.get();
    pusher.opkLogDao = this.opkLogDaoProvider.get();
    // Nothing caches the result, so every get call builds and returns a new Pusher.
    return pusher;
  }
}
