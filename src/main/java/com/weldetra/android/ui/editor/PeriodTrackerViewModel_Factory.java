/*
 * Builds a PeriodTrackerViewModel for dependency injection: each call to get constructs a new
 * instance from the application provider, then assigns its pregnantStatusManager and
 * userServicePlus fields from their providers.
 */
package com.weldetra.android.ui.editor;

import android.app.Application;

import com.weldetra.android.rest.UserServicePlus;
import com.weldetra.android.roomdb.dao.DailyLogDao;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.ui.pregnant.PregnantStatusManager;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast the result to
 * PeriodTrackerViewModel.
 */
public final class PeriodTrackerViewModel_Factory implements Provider {
  public final Provider<Application> applicationProvider;

  public final Provider<PregnantStatusManager> pregnantStatusManagerProvider;

  public final Provider<DailyLogDao> dailyLogDaoProvider;

  public final Provider<InsightDao> insightDaoProvider;

  public final Provider<UserServicePlus> userServiceProvider;

  public PeriodTrackerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PregnantStatusManager> pregnantStatusManagerProvider,
      Provider<DailyLogDao> dailyLogDaoProvider, Provider<InsightDao> insightDaoProvider,
      Provider<UserServicePlus> userServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.pregnantStatusManagerProvider = pregnantStatusManagerProvider;
    this.dailyLogDaoProvider = dailyLogDaoProvider;
    this.insightDaoProvider = insightDaoProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public final Object get() {
    // The fields are assigned after construction, so the view model's constructor runs before
    // pregnantStatusManager and userServicePlus are set.
    PeriodTrackerViewModel instance =
        new PeriodTrackerViewModel(applicationProvider.get());
    instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
    DailyLogDao dailyLogDao = dailyLogDaoProvider.get();
    InsightDao insightDao = insightDaoProvider.get();
    instance.userServicePlus = userServiceProvider.get();
    return instance;
  }
}
