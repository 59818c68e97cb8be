/*
 * Provides the manager type returned by get for dependency injection: every get call pulls an
 * Application and a PeriodV2Dao from their providers and constructs a new instance, with no
 * caching in this class.
 */
package com.weldetra.android.model;

import android.app.Application;

import com.weldetra.android.roomdb.dao.PeriodV2Dao;

import javax.inject.Provider;

public final class SamsungPeriodManager_Factory implements Provider<SamsungPeriodManager> {
  public final Provider<Application> applicationProvider;

  public final Provider<PeriodV2Dao> periodV2DaoProvider;

  public SamsungPeriodManager_Factory(Provider<Application> applicationProvider,
      Provider<PeriodV2Dao> periodV2DaoProvider) {
    this.applicationProvider = applicationProvider;
    this.periodV2DaoProvider = periodV2DaoProvider;
  }

  @Override
  public final SamsungPeriodManager get() {
    return new SamsungPeriodManager(applicationProvider.get(), periodV2DaoProvider.get());
  }
}
