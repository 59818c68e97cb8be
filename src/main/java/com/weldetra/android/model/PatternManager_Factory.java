/*
 * Provides PatternManager instances for dependency injection: each get call reads one Context and
 * one DailyLogDao from the two stored providers and builds a new PatternManager, so nothing is
 * cached here.
 */
package com.weldetra.android.model;

import android.content.Context;

import com.weldetra.android.roomdb.dao.DailyLogDao;

import javax.inject.Provider;

public final class PatternManager_Factory implements Provider<PatternManager> {
  public final Provider<Context> contextProvider;

  public final Provider<DailyLogDao> dailyLogDaoProvider;

  public PatternManager_Factory(Provider<Context> contextProvider,
      Provider<DailyLogDao> dailyLogDaoProvider) {
    this.contextProvider = contextProvider;
    this.dailyLogDaoProvider = dailyLogDaoProvider;
  }

  @Override
  public final PatternManager get() {
    return new PatternManager(contextProvider.get(), dailyLogDaoProvider.get());
  }
}
