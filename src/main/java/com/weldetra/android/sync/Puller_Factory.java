/*
 * Builds Puller instances for dependency injection. It holds one javax.inject.Provider per
 * dependency, and get() constructs a Puller from the Context provider, then fills each of its
 * fifteen non-final fields from the other providers. Every get() call asks each provider again, so
 * whether a Puller shares a DAO instance with other code depends on how that provider is scoped.
 * Since pull() and applyData use these fields directly, a Puller from this factory is ready to
 * pull.
 */
package com.weldetra.android.sync;

import android.content.Context;

import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.MedicalLogRepository;
import com.weldetra.android.roomdb.StatusHistoryRepository;
import com.weldetra.android.roomdb.dao.AppointmentDao;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.roomdb.dao.NotificationDao;
import com.weldetra.android.roomdb.dao.OpkLogDao;
import com.weldetra.android.roomdb.dao.PeriodV2Dao;
import com.weldetra.android.roomdb.dao.ReminderV27Dao;
import com.weldetra.android.roomdb.dao.UserDailyTodoDao;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result to
 * Puller.
 */
public final class Puller_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<UserDailyTodoDao> userDailyTodoDaoProvider;

  public final Provider<PeriodManager> periodManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<GlowAccounts> glowAccountsProvider;

  public final Provider<NotificationDao> notificationDaoProvider;

  public final Provider<AppointmentDao> appointmentDaoProvider;

  public final Provider<ReminderV27Dao> reminderDaoProvider;

  public final Provider<DailyLogRepository> dailyLogRepositoryProvider;

  public final Provider<MedicalLogRepository> medicalLogRepositoryProvider;

  public final Provider<InsightDao> insightDaoProvider;

  public final Provider<StatusHistoryRepository> statusHistoryRepositoryProvider;

  public final Provider<PeriodV2Dao> periodV2DaoProvider;

  public final Provider<OpkLogDao> opkLogDaoProvider;

  public final Provider<RNPubSub> pubSubProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is resolved
   * until get() runs.
   */
  public Puller_Factory(Provider<Context> contextProvider,
      Provider<UserDailyTodoDao> userDailyTodoDaoProvider,
      Provider<PeriodManager> periodManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserService> userServiceProvider, Provider<GlowAccounts> glowAccountsProvider,
      Provider<NotificationDao> notificationDaoProvider,
      Provider<AppointmentDao> appointmentDaoProvider,
      Provider<ReminderV27Dao> reminderDaoProvider,
      Provider<DailyLogRepository> dailyLogRepositoryProvider,
      Provider<MedicalLogRepository> medicalLogRepositoryProvider,
      Provider<InsightDao> insightDaoProvider,
      Provider<StatusHistoryRepository> statusHistoryRepositoryProvider,
      Provider<PeriodV2Dao> periodV2DaoProvider, Provider<OpkLogDao> opkLogDaoProvider,
      Provider<RNPubSub> pubSubProvider) {
    this.contextProvider = contextProvider;
    this.userDailyTodoDaoProvider = userDailyTodoDaoProvider;
    this.periodManagerProvider = periodManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.userServiceProvider = userServiceProvider;
    this.glowAccountsProvider = glowAccountsProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.appointmentDaoProvider = appointmentDaoProvider;
    this.reminderDaoProvider = reminderDaoProvider;
    this.dailyLogRepositoryProvider = dailyLogRepositoryProvider;
    this.medicalLogRepositoryProvider = medicalLogRepositoryProvider;
    this.insightDaoProvider = insightDaoProvider;
    this.statusHistoryRepositoryProvider = statusHistoryRepositoryProvider;
    this.periodV2DaoProvider = periodV2DaoProvider;
    this.opkLogDaoProvider = opkLogDaoProvider;
    this.pubSubProvider = pubSubProvider;
  }

  @Override
  public final Object get() {
    // The Puller constructor takes only the Context and builds its own prefs and file helpers;
    // everything else is set as fields after it returns.
    Puller instance = new Puller(contextProvider.get());
    instance.userDailyTodoDao = userDailyTodoDaoProvider.get();
    instance.periodManager = periodManagerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.userService = userServiceProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
    instance.notificationDao = notificationDaoProvider.get();
    instance.appointmentDao = appointmentDaoProvider.get();
    instance.reminderDao = reminderDaoProvider.get();
    instance.dailyLogRepository = dailyLogRepositoryProvider.get();
    instance.medicalLogRepository = medicalLogRepositoryProvider.get();
    instance.insightDao = insightDaoProvider.get();
    instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
    instance.periodV2Dao = periodV2DaoProvider.get();
    instance.opkLogDao = opkLogDaoProvider.get();
    instance.pubSub = pubSubProvider.get();
    // Once get() returns, each of the fifteen fields holds whatever its provider supplied, so no
    // field set here is left unassigned.
    return instance;
  }
}
