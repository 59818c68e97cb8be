/*
 * Built through create and its private constructor, the injector holds three Dagger providers and
 * reads them afresh into the activity's fields on each injectMembers call.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.dao.PeriodV2Dao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills the user service, period dao and daily log repository fields of
 * ThirdPartyConnectionActivity.
 */
public final class ThirdPartyConnectionActivity_MembersInjector implements MembersInjector<ThirdPartyConnectionActivity> {
  private final Provider<UserService> userServiceProvider;
  private final Provider<PeriodV2Dao> periodV2DaoProvider;
  private final Provider<DailyLogRepository> dailyLogRepositoryProvider;

  private ThirdPartyConnectionActivity_MembersInjector(Provider<UserService> userServiceProvider, Provider<PeriodV2Dao> periodV2DaoProvider, Provider<DailyLogRepository> dailyLogRepositoryProvider) {  
    // These asserts act only when Java assertions are enabled; otherwise a null provider is kept
    // and fails at injection time.
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert periodV2DaoProvider != null;
    this.periodV2DaoProvider = periodV2DaoProvider;
    assert dailyLogRepositoryProvider != null;
    this.dailyLogRepositoryProvider = dailyLogRepositoryProvider;
  }

  @Override
  public final void injectMembers(ThirdPartyConnectionActivity instance) {  
    // A null activity throws before any provider is read, so no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in order; if a later provider throws, the fields already set keep their new values.
    instance.userService = userServiceProvider.get();
    instance.periodV2Dao = periodV2DaoProvider.get();
    instance.dailyLogRepository = dailyLogRepositoryProvider.get();
  }

  public static MembersInjector<ThirdPartyConnectionActivity> create(Provider<UserService> userServiceProvider, Provider<PeriodV2Dao> periodV2DaoProvider, Provider<DailyLogRepository> dailyLogRepositoryProvider) {  
      return new ThirdPartyConnectionActivity_MembersInjector(userServiceProvider, periodV2DaoProvider, dailyLogRepositoryProvider);
  }
}
